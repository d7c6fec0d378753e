/*
 * Drives MainActivity through the launcher start, the menu buttons, the navigation drawer and the
 * back key. Each step is checked through the toolbar title, the fragment in R.id.fragment, and the
 * dialogs and toasts that follow. A section is chosen by the "ActivityId" extra: "11" and no extra
 * both show the menu, "2" shows notes and "3" shows timer SMS. Intents that the activity starts
 * are taken from its Robolectric shadow and then started themselves, to see which section they
 * open.
 */
package com.evrinix.reminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * The whole text of the latest toast is compared with this, so a change to its wording fails
     * several tests at once.
     */
    static final String BLOCKED = "temporarily blocked this option";

    @Test
    public void launcherStartShowsTheMenuScreen() {
        // The cast picks the String overload of start, and null adds no extra, as a launcher start
        // does.
        MainActivity activity = start((String) null);

        assertEquals("Menu Activity", title(activity));
        // On the menu screen the fab is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fab).getVisibility());
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Remind Me", ((TextView) header.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("Notify Time To Time", ((TextView) header.findViewById(R.id.profile_address)).getText().toString());
        assertNotNull(((android.widget.ImageView) header.findViewById(R.id.circleView)).getDrawable());
        for (int id : new int[]{R.id.buttonToday, R.id.buttonRegular, R.id.buttonNotes, R.id.buttonSms})
            assertTrue(activity.findViewById(id) instanceof Button);
    }

    @Test
    public void menuButtonsOpenTheirSectionAndSmsIsBlocked() {
        int[] buttons = {R.id.buttonToday, R.id.buttonRegular, R.id.buttonNotes};
        String[] titles = {"Today's Activity", "Regular Activities", "Notes"};
        // A new menu activity is started each round, so getNextStartedActivity holds only this
        // button's intent. The button launches MainActivity again instead of swapping the
        // fragment, and starting that intent has to show the section's title.
        for (int i = 0; i < buttons.length; i++) {
            MainActivity menu = start("11");
            menu.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(titles[i], title(start(next)));
        }
        MainActivity menu = start("11");
        // SMS only shows the blocked toast; the null next intent shows that nothing was started.
        menu.findViewById(R.id.buttonSms).performClick();
        assertEquals(BLOCKED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void drawerItemsSwitchSectionsAndClose() {
        MainActivity activity = start((String) null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.Today_Activity, R.id.Regular_Activity, R.id.NotePad_Activity, R.id.Menu_Activity};
        String[] titles = {"Today's Activity", "Regular Activities", "Notes", "Menu Activity"};
        Class<?>[] screens = {Today_Activity_fragment.class, Regular_Activity_fragment.class,
                NotePad_Activity_fragment.class, MenuFragment.class};
        // The drawer opens without animation before each item. drawerOpen then steps the slide, so
        // the check sees the drawer after it has fully closed.
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(items[i], 0);
            idle();
            assertEquals(titles[i], title(activity));
            assertEquals(screens[i], activity.getFragmentManager().findFragmentById(R.id.fragment).getClass());
            assertFalse(drawerOpen(drawer));
        }

        // Auto SMS, Help and About leave the section as it is. Help shows an AlertDialog titled
        // "Help", and About's Ok starts an ACTION_VIEW intent for a web page.
        nav.getMenu().performIdentifierAction(R.id.Auto_SMS, 0);
        assertEquals(BLOCKED, ShadowToast.getTextOfLatestToast());

        nav.getMenu().performIdentifierAction(R.id.HelpItem, 0);
        assertEquals("Help", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        nav.getMenu().performIdentifierAction(R.id.AboutItem, 0);
        Dialog about = latestDialog();
        assertEquals("Visit Our Web-site !", dialogTitle(about));
        click(about, "Ok");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.reminder-vendor.example", web.getDataString());
    }

    @Test
    public void backClosesTheDrawerThenGoesToTheMenuThenAsksToExit() {
        // Back closes an open drawer and stays on Notes. Back from a section then returns to the
        // menu fragment in the same activity, and back on the menu asks to exit, where Yes
        // finishes the activity.
        MainActivity activity = start("2");
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        idle();
        assertFalse(drawerOpen(drawer));
        assertEquals("Notes", title(activity));

        activity.onBackPressed();
        idle();
        assertEquals("Menu Activity", title(activity));
        assertEquals(MenuFragment.class, activity.getFragmentManager().findFragmentById(R.id.fragment).getClass());

        activity.onBackPressed();
        Dialog exit = latestDialog();
        assertEquals("Exit", dialogTitle(exit));
        click(exit, "Yes");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchOnAListNeverLoadedSaysNoDataFound() {
        // No notes are saved here. setQuery without submit is enough to raise the "No Data Found"
        // toast.
        MainActivity activity = start("2");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_Search).getActionView();
        search.setQuery("gym", false);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerSmsSectionIsBlocked() {
        // Section "3" still sets the "Timer SMS" title before it shows the blocked toast.
        MainActivity activity = start("3");
        assertEquals("Timer SMS", title(activity));
        assertEquals(BLOCKED, ShadowToast.getTextOfLatestToast());
    }
}
