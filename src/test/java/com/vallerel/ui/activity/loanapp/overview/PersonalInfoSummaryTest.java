/*
 * Hosts the personal info summary fragment in a bare activity. It checks the offline error view,
 * then the status icons of the records after a retry, then that tapping a record opens its editing
 * step. Only the identity number is saved at the server beforehand, so records of the same group
 * show different states.
 */
package com.vallerel.ui.activity.loanapp.overview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.market.money.kredit.duit.program.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import framework.common.base.network.ApiClient;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoSummaryTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** The status icon the list shows for a record. */
    private static int status(ExpandableListView list, int group, int child) {
        // Builds the child row straight from the adapter instead of the laid-out list, so it works
        // even for groups that are not expanded.
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        // Robolectric's drawable shadow reports the resource id a drawable was created from, and
        // that id is compared with drawable resource ids.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_status_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void offlineErrorThenRecordStatesAndTheirStep() {
        server.signIn("081200000005");
        HashMap<String, Object> info = new HashMap<>();
        info.put("credentialNo", "3201234567890001");
        // Saving only credentialNo makes the first two records of group 0 show different icons.
        ApiClient.getApi().savePersonalInfo(info).blockingFirst();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConnectivityManager network = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the fragment's first load fails at once.
        shadowOf(network).setActiveNetworkInfo(null);
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line, with
        // retry as the root's second child.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View retry = ((ViewGroup) fragment.getView()).getChildAt(1);
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        retry.performClick();
        StubServerRule.await(() -> retry.getVisibility() == View.GONE);
        ExpandableListView list = fragment.getView().findViewById(R.id.elv_personal_info);
        assertEquals(R.drawable.i_, status(list, 0, 0));
        assertEquals(R.drawable.i9, status(list, 0, 1));
        // Group 2 is expanded first, because flat list positions exist only for children of
        // expanded groups.
        list.expandGroup(2);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
        // The click starts the editor for a result with CONTACT as its initial fragment, so the
        // first record of group 2 belongs to the contact step.
        assertEquals("CONTACT", shadowOf(host).getNextStartedActivityForResult().intent
                .getStringExtra("INITIAL_FRAGMENT_NAME"));
    }
}
