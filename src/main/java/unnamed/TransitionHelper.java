/*
 * Delays a transition on a scene root until that root's next pre-draw, so layout changes made in
 * between are animated. beginDelayedTransition pauses any transitions already running on the root,
 * captures start values on a clone, clears the current scene and marks the root pending. A
 * PendingTransition listener then acts on whichever comes first. On pre-draw it captures end
 * values, records the transition in the per-thread running map, resumes the paused ones and plays.
 * On detach it resumes them and discards the captured values. The pending-root list is static and
 * shared by all callers, while the running map is per thread.
 */
package android.support.transition;
// In the support library's package because captureValues, clearValues and playTransition are package-private there.

import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.transition.TransitionListenerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class TransitionHelper {
    /**
     * Used when the caller passes null; it is always cloned before use, so this shared instance
     * never collects values.
     */
    private static Transition sDefaultTransition = new AutoTransition();
    // Per-thread, weakly held map of scene roots to their running transitions
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> sRunningTransitions;
    /**
     * Holds a root from beginDelayedTransition until its pre-draw or detach, so a second begin on
     * the same root in that window does nothing.
     */
    private static ArrayList<ViewGroup> sPendingSceneRoots;

    /**
     * The map is held weakly, so the garbage collector may clear it. In that case a new empty map
     * is created and stored, and the running transitions it held are forgotten.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference currentTransitions = (WeakReference)sRunningTransitions.get();
        if(currentTransitions == null || currentTransitions.get() == null) {
            ArrayMap transitions = new ArrayMap();
            currentTransitions = new WeakReference(transitions);
            sRunningTransitions.set(currentTransitions);
        }

        return (ArrayMap)currentTransitions.get();
    }

    private static void addPreDrawListener(ViewGroup sceneRoot, Transition transition) {
        if(transition != null && sceneRoot != null) {
            TransitionHelper.PendingTransition pending = new TransitionHelper.PendingTransition(transition, sceneRoot);
            // One object is both listeners, so whichever callback fires first can remove both
            // through removeListeners.
            sceneRoot.addOnAttachStateChangeListener(pending);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(pending);
        }

    }

    /**
     * Order matters: transitions already running on the root are handled first, then the new one,
     * and the root's current scene exit comes last.
     */
    private static void runTransition(ViewGroup sceneRoot, Transition transition) {
        ArrayList runningTransitionsex = (ArrayList)getRunningTransitions().get(sceneRoot);
        if(runningTransitionsex != null && runningTransitionsex.size() > 0) {
            Iterator prevScene = runningTransitionsex.iterator();

            while(prevScene.hasNext()) {
                Transition t = (Transition)prevScene.next();
                // The running transitions stay paused until PendingTransition resumes them on
                // pre-draw or detach.
                t.pause(sceneRoot);
            }
        }

        if(transition != null) {
            // true selects start values; onPreDraw later calls captureValues with false to get the
            // end values after the layout change.
            transition.captureValues(sceneRoot, true);
        }

        Scene prevScene1 = Scene.getCurrentScene(sceneRoot);
        if(prevScene1 != null) {
            prevScene1.exit();
        }

    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // If the root is already pending or not yet laid out, the call has no effect and no
        // transition runs.
        if(!sPendingSceneRoots.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            sPendingSceneRoots.add(sceneRoot);
            Transition transitionClone = (transition == null ? sDefaultTransition : transition).clone();
            runTransition(sceneRoot, transitionClone);
            // The current scene is cleared because the caller changes the layout directly rather
            // than entering a new scene.
            Scene.setCurrentScene(sceneRoot, (Scene)null);
            addPreDrawListener(sceneRoot, transitionClone);
        }
    }

    static {
        sRunningTransitions = new ThreadLocal();
        sPendingSceneRoots = new ArrayList();
    }

    // Starts the transition on the next pre-draw, or cancels it if the scene root gets detached first
    static class PendingTransition implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
        Transition transition;
        ViewGroup sceneRoot;

        PendingTransition(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        private void removeListeners() {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
        }

        public void onViewAttachedToWindow(View v) {
        }

        /**
         * Detach comes before any pre-draw: the root leaves the pending list, the transitions
         * paused by runTransition resume, and the start values are cleared. The new transition is
         * never played.
         */
        public void onViewDetachedFromWindow(View v) {
            this.removeListeners();
            TransitionHelper.sPendingSceneRoots.remove(this.sceneRoot);
            ArrayList pendingTransitions = (ArrayList)TransitionHelper.getRunningTransitions().get(this.sceneRoot);
            if(pendingTransitions != null && pendingTransitions.size() > 0) {
                Iterator iter = pendingTransitions.iterator();

                while(iter.hasNext()) {
                    Transition runningTransitions = (Transition)iter.next();
                    runningTransitions.resume(this.sceneRoot);
                }
            }

            this.transition.clearValues(true);
        }

        public boolean onPreDraw() {
            this.removeListeners();
            // remove returns false if the root is no longer pending, for example after a detach.
            // Then nothing plays, and returning true lets the frame draw.
            if(!TransitionHelper.sPendingSceneRoots.remove(this.sceneRoot)) {
                return true;
            } else {
                final ArrayMap runningTransitions = TransitionHelper.getRunningTransitions();
                ArrayList piter = (ArrayList)runningTransitions.get(this.sceneRoot);
                // A copy of the transitions already running, taken before this one is added, so
                // only those paused earlier are resumed below; it stays null when there were none.
                ArrayList empty = null;
                if(piter == null) {
                    piter = new ArrayList();
                    runningTransitions.put(this.sceneRoot, piter);
                } else if(piter.size() > 0) {
                    empty = new ArrayList(piter);
                }

                piter.add(this.transition);
                // Removing the transition from the list when it ends keeps the list limited to
                // live transitions for later pauses and resumes.
                this.transition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        ArrayList currentTransitions = (ArrayList)runningTransitions.get(PendingTransition.this.sceneRoot);
                        currentTransitions.remove(transition);
                    }
                });
                // End values are taken here, after the caller's layout change and before the frame
                // is drawn.
                this.transition.captureValues(this.sceneRoot, false);
                if(empty != null) {
                    Iterator iterator = empty.iterator();

                    while(iterator.hasNext()) {
                        Transition trans = (Transition)iterator.next();
                        // Earlier transitions resume only after the end values are captured, so
                        // their motion does not enter the new transition's end state.
                        trans.resume(this.sceneRoot);
                    }
                }

                this.transition.playTransition(this.sceneRoot);
                return true;
            }
        }
    }
}
