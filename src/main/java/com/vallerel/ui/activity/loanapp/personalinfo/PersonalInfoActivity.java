/*
 * Runs a four-page form in a ViewPager with a row of step indicators above it. The tabs list links
 * each page fragment to its title and two icons, and its order sets both the page positions and
 * the step indices. An optional INITIAL_FRAGMENT_NAME extra chooses the starting page, and each
 * page change redraws the steps. Child fragments report back through onDataLoaded: region picks go
 * to the address or profession page, and submit actions close the screen with RESULT_OK. Pressing
 * back returns RESULT_CANCELED.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.app.bean.PersonalInfoTabBean;
import com.vallerel.ui.activity.loanapp.stepper.StepIndicator;
import com.market.money.kredit.duit.program.R;

import app.ui.adapter.PersonalInfoTabPagerAdapter;
import app.personalinfo.PersonalInfoPresenter;
import core.common.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> {

    /**
     * The fragments are kept as fields so that onDataLoaded can route region results to the
     * address and profession pages directly.
     */
    private PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
    private AddressFragment addressFragment = new AddressFragment();
    private ContactFragment contactFragment = new ContactFragment();
    private ProfessionFragment professionFragment = new ProfessionFragment();

    private ViewPager viewPager;
    private LinearLayout stepsLayout;
    private PersonalInfoTabPagerAdapter pagerAdapter;
    /**
     * The initializer block reads the fragment fields above. Field initializers run in declaration
     * order, so those fragments already exist when the list is filled.
     */
    private ArrayList<PersonalInfoTabBean> tabs = new ArrayList<PersonalInfoTabBean>() {
        {
            add(new PersonalInfoTabBean(personalInfoFragment, R.string.ib, R.drawable.i6, R.drawable.i7));
            add(new PersonalInfoTabBean(addressFragment, R.string.kj, R.drawable.ia, R.drawable.ib));
            add(new PersonalInfoTabBean(contactFragment, R.string.ic, R.drawable.i4, R.drawable.i5));
            add(new PersonalInfoTabBean(professionFragment, R.string.kk, R.drawable.ic, R.drawable.id));
        }
    };

    /**
     * Marks every step up to and including the selected one as active, so progress is cumulative.
     * For example, selectedIndex 2 activates steps 0, 1 and 2 and deactivates step 3. The labels
     * are set only once, in initViews.
     */
    private void updateSteps(int selectedIndex) {
        for (int i = 0; i < tabs.size(); i++) {
            PersonalInfoTabBean tab = tabs.get(i);

            new StepIndicator()
                    .bind(stepsLayout, i, tab.getInactiveIcon(), tab.getActiveIcon())
                    .setActive(i <= selectedIndex);
        }
    }

    /**
     * Starts this screen for a result under request code 100. When a fragment is given, the result
     * is delivered to that fragment; otherwise it goes to the activity.
     */
    public static void launch(Activity fromActivity, Fragment fromFragment, String fragmentMapperKey, int requestCode) {
        Intent intent = new Intent(fromActivity, PersonalInfoActivity.class);
        intent.putExtra("INITIAL_FRAGMENT_NAME", fragmentMapperKey);
        if (fromFragment != null) {
            fromFragment.startActivityForResult(intent, 100);
        } else {
            fromActivity.startActivityForResult(intent, 100);
        }
    }

    /**
     * Starts from an activity without a fragment, so the result returns to fromActivity.
     */
    public static void launchSimple(Activity fromActivity, String fragmentMapperKey) {
        launch(fromActivity, null, fragmentMapperKey, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.am;
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView.setText(R.string.hv);

        // steps
        stepsLayout = findViewById(R.id.ll_loan_apply_steps);

        // viewpager with pages
        pagerAdapter = new PersonalInfoTabPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager = findViewById(R.id.viewpager_personal_info);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 covers all four pages, so every page stays alive once it has been created.
        viewPager.setOffscreenPageLimit(5);

        // draw initial steps
        for (int i = 0; i < tabs.size(); i++) {
            PersonalInfoTabBean tab = tabs.get(i);

            // The initial draw is the only place the labels are set. Only the first step starts
            // active.
            new StepIndicator()
                    .bind(stepsLayout, i, tab.getInactiveIcon(), tab.getActiveIcon())
                    .setLabelText(tab.getTitle())
                    .setActive(i == 0);
        }

        // select page and step
        Intent intent = getIntent();
        if (intent != null) {
            String fragmentName = intent.getStringExtra("INITIAL_FRAGMENT_NAME");
            if (fragmentName != null) {
                // Maps each key to its page index. The indices must follow the order of tabs. An
                // unknown key gives null, and the pager stays on page 0.
                Integer selectedIndex = new HashMap<String, Integer>() {
                    {
                        put("BASIC", 0);
                        put("PERSONAL", 1);
                        put("CONTACT", 2);
                        put("PROFESSION", 3);
                    }
                }.get(fragmentName);

                if (selectedIndex != null) {
                    viewPager.setCurrentItem(selectedIndex);
                    // The steps are updated directly, together with the page jump.
                    updateSteps(selectedIndex);
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Keeps the step indicators in step with swipes and programmatic page changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateSteps(position);
            }
        });
    }

    @Override
    public void onDataLoaded(String action, Object data) {
        // Region picks are forwarded to the page that asked for them, keyed by the same action
        // string.
        if ("UI_REGION_SELECTED".equals(action)) {
            addressFragment.onDataLoaded("UI_REGION_SELECTED", data);
        } else if ("PERSONAL_INFO_SUBMIT_MADATORY".equals(action)
            || "PERSONAL_INFO_SUBMIT_PERSONAL".equals(action)
            || "PERSONAL_INFO_SUBMIT_CONTACT".equals(action)
        ) {
            // Any of these submit actions finishes the whole screen at once, even though the pager
            // has later pages.
            finishWithResult();
        } else if ("UI_COMPANY_REGION_SELECTED".equals(action)) {
            professionFragment.onDataLoaded("UI_COMPANY_REGION_SELECTED", data);
        } else if ("PERSONAL_INFO_SUBMIT_EMPLOYMENT".equals(action)) {
            finishWithResult();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private void finishWithResult() {
        // The result must be set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
