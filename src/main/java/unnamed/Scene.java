package unnamed;

import android.support.transition.R;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a scene root and an enter action. The current scene is stored as a tag on the root view.
 */
public class Scene {

    private ViewGroup sceneRoot;
    private Runnable enterAction;

    /**
     * Triggers the execution of the action that enters this scene in the scene
     * root.
     * 触发在此场景的场景根进入该场景的操作的执行。
     */
    public void enter() {
        // The action runs only when this scene is the one tagged on sceneRoot; otherwise enter()
        // does nothing.
        if(getCurrentScene(sceneRoot) == this) {
            if(enterAction != null) {
                enterAction.run();
            }
        }
    }

    static void setCurrentScene(View view, Scene scene) {
        // The tag is keyed by a resource id, so it does not clash with other tags on the same
        // view.
        view.setTag(R.id.transition_current_scene, scene);
    }

    static Scene getCurrentScene(View view) {
        return (Scene)view.getTag(R.id.transition_current_scene);
    }
}
