/*
 * Lets the user choose a parent contact and a friend contact from the phone's contacts, prefills
 * both rows from stored data, and submits the pair. initContent binds the views and listeners,
 * then asks the presenter for saved contacts. The presenter answers through onDataLoaded, keyed by
 * action string. Tapping a row starts a phone picker under that row's request code.
 * onActivityResult reads the picked name and number, rejects a contact equal to the other row, and
 * fills the row. Submitting checks that both rows are complete and passes the submit result on to
 * the host activity.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.bean.PersonalInfoContactBean;
import com.app.widget.ClickListener;
import com.vallerel.ui.activity.loanapp.stepper.StepCallback;
import com.vallerel.ui.activity.loanapp.widgets.UserContactRow;
import com.market.money.kredit.duit.program.R;

import app.personalinfo.PersonalInfoPresenter;
import core.framework.common.ui.ActivityCallback;
import core.common.app.base.BaseFragment;
import core.common.app.util.ErrorLogger;
import core.common.app.util.PeriodFormatter;

import java.util.ArrayList;

public class ContactFragment extends BaseFragment<PersonalInfoPresenter> implements StepCallback {

    /**
     * Request codes for the two pickers. onActivityResult compares against them to decide which
     * row gets the picked contact, so the two values must differ.
     */
    private static int REQ_PARENT = 1001;
    private static int REQ_FRIEND = 1002;

    private UserContactRow parentRow;
    private UserContactRow friendRow;
    private TextView submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.cq;
    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    protected void initContent() {
        bindViews();
        bindListeners();
        // Runs after bindViews, because fillContacts writes into the rows when the answer comes
        // back through onDataLoaded with the PERSONAL_INFO_GET_CONTACT action.
        requestContacts();
    }

    @Override
    public void onDataLoaded(String action, Object data) {
        if ("PERSONAL_INFO_SUBMIT_CONTACT".equals(action)) {
            if (activity != null) {
                // The host activity must implement ActivityCallback, or this cast throws
                // ClassCastException. The submit result is passed on with no payload.
                ActivityCallback callback = (ActivityCallback) activity;
                callback.onDataLoaded("PERSONAL_INFO_SUBMIT_CONTACT", null);
            }
        } else if ("PERSONAL_INFO_GET_CONTACT".equals(action)) {
            // A null payload leaves the rows untouched. A non-null payload must be a
            // PersonalInfoContactBean.
            if (data != null) {
                fillContacts((PersonalInfoContactBean) data);
            }
        }
    }

    /**
     * Both rows are checked before anything is sent, so one toast can name every missing contact.
     * For example, with neither row filled, messages holds two entries, joined with ", " into the
     * k2 format string.
     */
    public void submitForm() {
        ArrayList<String> messages = new ArrayList<>();

        if (isContactFilled(parentRow) == false) {
            messages.add(getString(R.string.k3));
        }

        if (isContactFilled(friendRow) == false) {
            messages.add(getString(R.string.iu));
        }

        if (messages.size() > 0) {
            Toast.makeText(activity, PeriodFormatter.formatString(R.string.k2,
                    PeriodFormatter.join(messages, ", ")), Toast.LENGTH_LONG).show();
        } else {
            // Indexing 0 and 1 holds here because isContactFilled has confirmed that each array
            // has length 2 with non-empty entries.
            CharSequence[] parentContact = parentRow.getContact();
            CharSequence[] friendContact = friendRow.getContact();
            // Each contact is sent as name then mobile, the order setContact stores and
            // readContact returns.
            presenter.saveContacts("PERSONAL_INFO_SUBMIT_CONTACT"
                    , parentContact[0].toString()
                    , parentContact[1].toString()
                    , friendContact[0].toString()
                    , friendContact[1].toString()
            );
        }
    }

    private void bindViews() {
        parentRow = rootView.findViewById(R.id.ucr_parent);
        friendRow = rootView.findViewById(R.id.ucr_friend);
        submitButton = rootView.findViewById(R.id.tv_submit);
    }

    private void bindListeners() {
        parentRow.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                startContactPicker(REQ_PARENT);
            }
        });

        friendRow.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                startContactPicker(REQ_FRIEND);
            }
        });

        submitButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                submitForm();
            }
        });
    }

    /**
     * Picks a single phone-number entry, so the returned URI can be queried for NUMBER and
     * DISPLAY_NAME. If no app can handle the intent, resolveActivity returns null and the tap does
     * nothing.
     */
    private void startContactPicker(int codeType) {
        Intent intentPickContact = new Intent(Intent.ACTION_PICK);
        intentPickContact.setType(CommonDataKinds.Phone.CONTENT_TYPE);

        if (intentPickContact.resolveActivity(activity.getPackageManager()) != null) {
            startActivityForResult(intentPickContact, codeType);
        }
    }

    private void fillContacts(PersonalInfoContactBean data) {
        // Returns early when the views are not bound yet or there is no data, so a late answer
        // cannot reach null rows.
        if (data == null || parentRow == null || friendRow == null) {
            return;
        }

        // A row is filled only when both its name and mobile are non-null, so a half-stored
        // contact leaves that row as it was.
        if (data.getParentName() != null && data.getParentMobile() != null) {
            parentRow.setContact(new CharSequence[] {
                    data.getParentName(), data.getParentMobile()
            });
        }
        if (data.getFriendName() != null && data.getFriendMobile() != null) {
            friendRow.setContact(new CharSequence[] {
                    data.getFriendName(), data.getFriendMobile()
            });
        }
    }

    /**
     * A row counts as filled only when its contact array has exactly two non-empty entries. A row
     * set to two empty strings from a failed read counts as unfilled.
     */
    private boolean isContactFilled(UserContactRow contactRow) {
        if (contactRow != null && contactRow.getContact() != null && contactRow.getContact().length == 2) {
            CharSequence[] contact = contactRow.getContact();
            return !TextUtils.isEmpty(contact[0]) && !TextUtils.isEmpty(contact[1]);
        }

        return false;
    }

    /**
     * Compares the newly picked contact with the other row. On a match it shows a dialog and
     * returns true, so the caller drops the pick. The check runs only when all four values are
     * non-empty: picking the first contact while the other row is still empty returns false.
     */
    private boolean checkDuplicate(String parentName, String parentMobile, CharSequence[] friend) {
        String friendName = null;
        String friendMobile = null;
        if (friend != null && friend.length == 2) {
            friendName = friend[0].toString();
            friendMobile = friend[1].toString();
        }

        if (TextUtils.isEmpty(parentName) == false
                && TextUtils.isEmpty(parentMobile) == false
                && TextUtils.isEmpty(friendName) == false
                && TextUtils.isEmpty(friendMobile) == false) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setNeutralButton(R.string.es, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The name is checked before the mobile, so a contact that matches on both shows only
            // the name message.
            if (parentName.equals(friendName)) {
                builder.setMessage(getString(R.string.k7));
                builder.create().show();

                return true;
            }

            if (parentMobile.equals(friendMobile)) {
                builder.setMessage(getString(R.string.k8));
                builder.create().show();

                return true;
            }
        }

        return false;
    }

    private void requestContacts() {
        presenter.loadContacts("PERSONAL_INFO_GET_CONTACT");
    }

    private String[] readContact(Intent intent) {
        // This default is returned on a null intent, a null URI, an empty cursor or an exception,
        // so callers always get a two-element array.
        String[] contact = new String[] { "", "" };

        if (intent != null) {
            // fetch contact data
            Uri contactUri = intent.getData();

            if (contactUri != null) {
                Cursor cursor = null;

                try {
                    // The projection puts NUMBER first and DISPLAY_NAME second, so column 0 is the
                    // mobile and column 1 is the name. The array built below swaps them into name,
                    // mobile order.
                    cursor = activity.getContentResolver().query(
                        contactUri
                        , new String[] { CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.DISPLAY_NAME }
                        , null
                        , null
                        , null
                    );
                    // Only the first row of the result is read.
                    if (cursor != null && cursor.moveToNext()) {
                        String contactMobile = cursor.getString(0);
                        contact = new String[] {
                                cursor.getString(1), contactMobile
                        };
                    }
                }
                catch (Exception e) {
                    // The exception is logged and swallowed, and the empty default is returned.
                    ErrorLogger.log(e);
                }
                finally {
                    // The finally block closes the cursor on success and on failure alike.
                    if (cursor != null && cursor.isClosed() == false) {
                        cursor.close();
                    }
                }
            }
        }

        return contact;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the row as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Each branch checks against the other row's current contact, never against the row being
        // replaced.
        if (requestCode == REQ_PARENT) {
            String[] contact = readContact(data);

            if (checkDuplicate(contact[0], contact[1], friendRow.getContact())) {
                return;
            }

            // When readContact fell back to empty strings, checkDuplicate returns false, so the
            // row is set to two empty strings.
            parentRow.setContact(new CharSequence[] {contact[0], contact[1]});
        } else if (requestCode == REQ_FRIEND) {
            String[] contact = readContact(data);

            if (checkDuplicate(contact[0], contact[1], parentRow.getContact())) {
                return;
            }

            friendRow.setContact(new CharSequence[] {contact[0], contact[1]});
        }
    }


}
