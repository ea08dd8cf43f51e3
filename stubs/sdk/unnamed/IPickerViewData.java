// Stand-in for Android-PickerView's IPickerViewData (not served): an item that gives the text a
// picker shows for it.
package unnamed;

public interface IPickerViewData {

    String getPickerViewText();
}
