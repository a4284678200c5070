/*
 * Drives a Material BottomNavigationMenuView from an app-compat MenuBuilder. initForMenu hands the
 * menu to the view, updateMenuView rebuilds or refreshes it, and the save and restore methods
 * round-trip the selected item id and badge states through SavedState. setMenuView must be called
 * before any of these, because each one dereferences menuView. Submenus, action views, callbacks
 * and action-item flagging are left unhandled.
 */
package menu.bottomnav;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.internal.ParcelableSparseArray;

public class BottomNavPresenter implements MenuPresenter {

    public BottomNavigationMenuView menuView;
    public int menuId;
    /**
     * While true, updateMenuView returns without touching the view.
     */
    public boolean updateSuspended = false;
    public MenuBuilder menu;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.menu = menu;
        menuView.initialize(menu);
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (updateSuspended) {
            return;
        }
        // When cleared is true, every item view is rebuilt from the menu. Otherwise the existing
        // item views are refreshed in place.
        if (cleared) {
            menuView.buildMenuView();
        } else {
            menuView.updateMenuView();
        }
    }

    public void setMenuView(BottomNavigationMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        // The root argument is ignored. This returns whatever setMenuView stored, which is null if
        // that was never called.
        return menuView;
    }

    /**
     * The callback is discarded, so menu close events are never reported through it.
     */
    @Override
    public void setCallback(Callback cb) {
    }

    public void setId(int id) {
        this.menuId = id;
    }

    @Override
    public int getId() {
        return menuId;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState();
        savedState.selectedId = menuView.getSelectedItemId();
        // The badge drawables are converted into a parcelable sparse array so that they survive
        // process death.
        savedState.badgeState = BadgeUtils.createParcelableBadgeStates(
            menuView.getBadgeDrawables());
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // A null or foreign Parcelable fails this instanceof check and is ignored silently.
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            menuView.tryRestoreSelectedItemId(savedState.selectedId);
            // The badges are rebuilt with the menu view's own context.
            SparseArray bd = BadgeUtils.createBadgeDrawablesFromSavedStates(menuView.getContext(),
                    savedState.badgeState);
            menuView.setBadgeDrawables(bd);
        }
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // Returning false means submenu selection is left to other presenters.
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    public void setUpdateSuspended(boolean updateSuspended) {
        this.updateSuspended = updateSuspended;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    /**
     * User interface state that is stored by BottomNavPresenter for implementing save/restore.
     */
    public static class SavedState implements Parcelable {

        /**
         * Parcelable needs this static CREATOR field to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR =
            new Creator<SavedState>() {
                public SavedState createFromParcel(Parcel in
                ) {
                    return new SavedState(in);
                }

                public SavedState[] newArray(int size) {
                    return new SavedState[size];
                }
            };
        /**
         * Id of the currently selected menu item.
         */
        public int selectedId;
        public ParcelableSparseArray badgeState;

        public SavedState() {
        }


        /**
         * The reads must keep the same order as writeToParcel: the int first, then the badge
         * parcelable.
         */
        public SavedState(Parcel in) {
            selectedId = in.readInt();
            badgeState =
                    in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(selectedId);
            // The badge array is written with flags 0.
            dest.writeParcelable(badgeState, 0);
        }
    }
}
