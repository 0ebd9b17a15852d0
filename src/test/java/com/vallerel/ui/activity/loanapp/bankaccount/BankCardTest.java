/*
 * Exercises the bank card list and editor screens against the stub server. Each test calls open,
 * which signs a user in, seeds cards at the server, builds the list activity from an optional
 * intent, and waits for the loading dialog to close. rv and rows then lay out the RecyclerView and
 * join each row's texts into one string. Editing follows a fixed order: tap a row, build the
 * editor from the intent the list started, act in it, then call back. back waits for the editor to
 * finish, then pauses and resumes the list so that it reloads.
 */
package com.vallerel.ui.activity.loanapp.bankaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import core.common.app.util.SessionManager;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Kept so that back can pause and resume the list after an editor closes.
     */
    private ActivityController<BankCardListActivity> list;

    private BankCardListActivity activity;

    private void open(Intent intent, String... accounts) {
        // Cards are seeded before the activity is built, so the first load already includes them.
        server.signIn("081200000301");
        Arrays.stream(accounts).forEach(StubServerRule::addCard);
        list = Robolectric.buildActivity(BankCardListActivity.class, intent).setup();
        activity = list.get();
        awaitLoaded();
    }

    private RecyclerView rv() {
        RecyclerView rv = activity.findViewById(R.id.rv_bank_account_list);
        // Measuring and laying out in a 900 by 900 box makes the RecyclerView attach its rows as
        // children before they are counted or read.
        rv.measure(0, 0);
        rv.layout(0, 0, 900, 900);
        return rv;
    }

    private String rows() {
        String rows = "";
        RecyclerView rv = rv();
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (int id : new int[]{R.id.tv_bank_name, R.id.tv_user_name, R.id.tv_account_number}) {
                TextView text = rv.getChildAt(i).findViewById(id);
                // Each view that is found adds its text plus a space, and a missing view adds
                // nothing. One card therefore reads as bank, name and number, each followed by a
                // space. The footer row lacks these views, so a list with only the footer reads as
                // the empty string.
                rows += text == null ? "" : text.getText() + " ";
            }
        }
        return rows;
    }

    private void tap(int position) {
        // Rows are found by adapter position, so 0 is the first card, or the footer when there are
        // no cards.
        rv().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void pull() {
        // The codes 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP. The y value is the
        // action code times 200, so the finger goes down at 0, moves to 400 and lifts at 200: a
        // downward drag that the refresh layout treats as a pull.
        for (int action : new int[]{0, 2, 1}) { // down, move, up
            activity.findViewById(R.id.layout_refresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, action * 200, 0));
        }
    }

    private static void awaitLoaded() {
        // A load shows a dialog, and that dialog no longer showing marks the end of the load. A
        // dialog must therefore have been shown before this is called.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private Activity editor() {
        // The list's recorded intent is replayed into a new editor activity, because Robolectric
        // only records starts.
        return Robolectric.buildActivity(BankCardEditActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private void back(Activity editor) {
        await(() -> {
            // Running the queued main-looper tasks lets the editor handle its save or delete
            // response, after which the editor finishes.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            return editor.isFinishing();
        });
        // Pausing and then resuming mimics returning to the list. The resume reloads the list, and
        // awaitLoaded waits for that reload to finish.
        list.pause().resume();
        awaitLoaded();
    }

    @Test
    public void listShowsCardsAndReloadsOnPullRetryAndAfterErrors() {
        // With a null intent the list runs in plain mode, and one seeded card gives one card row
        // plus a footer that adds no text.
        open(null, "111");
        assertEquals("Sample Savings Bank Ani 111 ", rows());
        var network = activity.getSystemService(ConnectivityManager.class);
        var online = network.getActiveNetworkInfo();
        // With no active network the pull cannot load. The card added just before it stays hidden,
        // and the retry view, the container's second child, appears.
        shadowOf(network).setActiveNetworkInfo(null);
        StubServerRule.addCard("222");
        pull();
        View retry = ((ViewGroup) activity.findViewById(R.id.layout_bank_account_list_container)).getChildAt(1);
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        // Restoring the network and tapping retry reloads the list, so the card seeded while
        // offline now ends the rows and the retry view is gone again.
        retry.performClick();
        awaitLoaded();
        assertTrue(rows().endsWith("222 ") && retry.getVisibility() == View.GONE);

        // With the session cleared, the next reload ends in the not-signed-in toast. Signing in
        // again lets a later pull show the third card.
        SessionManager.getInstance().clear();
        pull();
        awaitLoaded();
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
        server.signIn("081200000301");
        StubServerRule.addCard("333");
        pull();
        awaitLoaded();
        assertTrue(rows().endsWith("333 "));
    }

    @Test
    public void footerOpensAnEditorThatChecksAndSavesANewCard() {
        open(null);
        tap(0);
        Activity editor;
        // While the test holds the server's monitor, the editor's bank list cannot arrive, so
        // tapping the bank field opens no picker yet.
        synchronized (server.server) { // holds the server's answers back
            editor = editor();
            editor.findViewById(R.id.tv_bank_name).performClick();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        awaitLoaded();
        editor.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please fill in: Account number, Account name, Bank", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.tv_bank_name).performClick();
        // Picking item 1 selects the second bank offered, and the saved row then shows that bank's
        // name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((TextView) editor.findViewById(R.id.et_bank_account_no)).setText("9001");
        ((TextView) editor.findViewById(R.id.et_bank_account_name)).setText("Budi");
        editor.findViewById(R.id.tv_submit).performClick();
        // back waits for the save to finish the editor and then reloads the list, so the new card
        // is the only row.
        back(editor);
        assertEquals("Sample Trade Bank Budi 9001 ", rows());
    }

    @Test
    public void tappedCardIsEditedThenDeleted() {
        open(null, "111");
        tap(0);
        Activity editor = editor();
        ((TextView) editor.findViewById(R.id.et_bank_account_name)).setText("Ani Lestari");
        editor.findViewById(R.id.tv_submit).performClick();
        back(editor);
        assertEquals("Sample Savings Bank Ani Lestari 111 ", rows());

        tap(0);
        editor = editor();
        // Deleting the only card leaves just the footer, so rows reads as empty.
        editor.findViewById(R.id.tv_delete).performClick();
        back(editor);
        assertEquals("", rows());
    }

    @Test
    public void selectionModeReturnsTheTappedCard() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent that startForSelection records is handed to open, so the list starts in
        // selection mode.
        BankCardListActivity.startForSelection(caller, 7);
        open(shadowOf(caller).getNextStartedActivity(), "222");
        tap(0);
        // In selection mode a tap ends the list with RESULT_OK and returns the card number under
        // the bankAccount extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("222", shadowOf(activity).getResultIntent().getStringExtra("bankAccount"));
    }
}
