// Stand-in for Android-PickerView (not served), under the name the app imports: an item that
// gives the text a picker shows for it.
package unnamed;

public interface api {

    String getPickerViewText();
}
