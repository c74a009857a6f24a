/*
 * Turns a layout id and the tag on its inflated root into the matching binding class;
 * DataBindingUtil calls this when it inflates or binds a data-bound layout. The single-view
 * overload covers layouts with one root, and the array overload covers a layout inflated as
 * several root views. An unknown layout id yields null, so the caller treats that layout as not
 * data-bound. A known id whose tag doesn't match is an error.
 */
package androidx.databinding;

import android.view.View;

import com.garnolia.downloader.R;

import app.databinding.AddressBarBinding;
import app.databinding.AdvancedDownloadBinding;
import app.databinding.BookmarkItemBinding;
import app.databinding.BookmarksBinding;
import app.databinding.BrowserAppBarBinding;
import app.databinding.BrowserBinding;
import app.databinding.FileManagerBinding;
import app.databinding.FragmentDownloadListBinding;
import app.databinding.LinkMenuBinding;
import app.databinding.ProgressBinding;
import databinding.FragmentSettingBinding;

/**
 * The app's binding mapper, which DataBindingUtil looks up by this name: it builds the binding
 * class of each data-bound layout from the root view whose tag names that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag written on each data-bound root is what confirms the view came from the expected
        // layout, so an untagged view is rejected before the id is checked.
        Object tag = view.getTag();
        if (tag == null)
            throw new RuntimeException("view must have a tag");
        // Example: R.layout.activity_browser with the tag "layout/activity_browser_0" builds a
        // BrowserBinding. The same id with any other tag breaks out of the switch and reaches the
        // throw below.
        switch (layoutId) {
            case R.layout.fragment_download_list:
                if ("layout/fragment_download_list_0".equals(tag)) return new FragmentDownloadListBinding(component, view);
                break;
            case R.layout.fragment_setting:
                if ("layout/fragment_setting_0".equals(tag)) return new FragmentSettingBinding(component, view);
                break;
            case R.layout.activity_add_download:
                if ("layout/activity_add_download_0".equals(tag)) return new AdvancedDownloadBinding(component, view);
                break;
            case R.layout.activity_filemanager:
                if ("layout/activity_filemanager_0".equals(tag)) return new FileManagerBinding(component, view);
                break;
            case R.layout.activity_browser_bookmarks:
                if ("layout/activity_browser_bookmarks_0".equals(tag)) return new BookmarksBinding(component, view);
                break;
            case R.layout.item_browser_bookmarks_list:
                if ("layout/item_browser_bookmarks_list_0".equals(tag)) return new BookmarkItemBinding(component, view);
                break;
            case R.layout.browser_context_menu_dialog:
                if ("layout/browser_context_menu_dialog_0".equals(tag)) return new LinkMenuBinding(component, view);
                break;
            case R.layout.browser_progress_bar:
                if ("layout/browser_progress_bar_0".equals(tag)) return new ProgressBinding(component, view);
                break;
            case R.layout.activity_browser:
                if ("layout/activity_browser_0".equals(tag)) return new BrowserBinding(component, view);
                break;
            case R.layout.activity_browser_app_bar:
                if ("layout/activity_browser_app_bar_0".equals(tag)) return new BrowserAppBarBinding(component, view);
                break;
            // Only ids outside this list return null. A listed id always returns a binding or
            // throws.
            default:
                return null;
        }
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first root's tag is checked. A null or empty array, or an untagged first view,
        // is rejected before any layout id test.
        if (views == null || views.length == 0 || views[0].getTag() == null)
            throw new RuntimeException("view must have a tag");
        // browser_address_bar is the only layout built from several roots. Any other id, or a
        // wrong tag, returns null here instead of throwing.
        if (layoutId == R.layout.browser_address_bar && "layout/browser_address_bar_0".equals(views[0].getTag()))
            return new AddressBarBinding(component, views);
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
