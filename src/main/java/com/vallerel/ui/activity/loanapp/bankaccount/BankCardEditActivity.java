/*
 * Drives a form for adding or editing a bank card. The card read from the launching intent decides
 * the mode: a card with an id prefills the form and shows delete, and any other card gives an
 * empty form. The bank list is requested under BANK_LIST when the screen is created and is kept in
 * banks, which the picker and the name lookup both read. Submit and delete go through the
 * presenter with their own request codes, and onDataLoaded uses those codes to choose how the
 * screen closes.
 */
package com.vallerel.ui.activity.loanapp.bankaccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.bean.BankBean;
import com.app.bean.BankCardBean;
import com.app.widget.ClickListener;
import com.app.widget.picker.option.OptionItem;
import com.app.widget.picker.option.OptionPicker;
import com.vallerel.ui.activity.loanapp.widgets.SpinnerTextView;
import com.vallerel.ui.activity.loanapp.widgets.UserInputRow;
import com.market.money.kredit.duit.program.R;

import core.common.app.base.BaseActivity;
import lib.common.core.options.OptionList;
import app.core.mvp.presenter.BankPresenter;
import core.common.app.presenter.BasePresenter;
import core.common.app.util.Analytics;
import core.common.app.util.PeriodFormatter;

import java.util.ArrayList;
import java.util.HashMap;

public class BankCardEditActivity extends BaseActivity {

    /**
     * A null card writes no card extras, so the screen opens in add mode.
     */
    public static void start(Context context, BankCardBean bankCardBean) {

        Intent intent = new Intent(context, BankCardEditActivity.class);

        if (bankCardBean != null) {

            bankCardBean.writeToIntent(intent);
        }

        context.startActivity(intent);
    }

    private SpinnerTextView bankSpinner;

    private UserInputRow accountNoInput;

    private UserInputRow accountNameInput;

    private TextView submitButton;

    private TextView deleteButton;

    /**
     * Set in initViews only when the card read from the intent has an id; it stays null in add
     * mode.
     */
    private BankCardBean editingCard;

    private Dialog progressDialog;

    /**
     * Stays null until a non-null BANK_LIST response arrives.
     */
    private BankBean[] banks;

    /**
     * Can be set before banks has loaded; setBanks then applies it to the spinner text.
     */
    private String selectedBankId;

    //----------------bank list----------------
    private static final String BANK_LIST = "BANK_LIST";

    private static final String BANK_CARD_SUBMIT = "BANK_CARD_SUBMIT";

    private static final String BANK_CARD_DELETE = "BANK_CARD_DELETE";

    private void onBankPicked(OptionItem option) {

        selectBank(option.getKey());
    }

    /**
     * Runs selectBank again for any id already chosen, so a prefilled bank in edit mode shows its
     * name once the list arrives.
     */
    private void setBanks(BankBean[] response) {

        banks = response;

        if (selectedBankId != null) {

            selectBank(selectedBankId);
        }

    }

    /**
     * Records the id even when no bank matches or the list is null; in those cases the spinner
     * text is left unchanged. Entries with a null id are skipped.
     */
    private void selectBank(String bankId) {

        selectedBankId = bankId;

        if (banks != null)
            for (BankBean bankBean : banks) {

                if (bankBean.getId() != null &&
                        bankBean.getId().equals(bankId)) {

                    bankSpinner.setText(bankBean.getBankName());
                }
            }
    }

    /**
     * With no list yet it only sends another BANK_LIST request, and the result goes to setBanks
     * without opening the picker. Otherwise each bank becomes an option keyed by its id, so the
     * picked key can go straight to selectBank.
     */
    private void showBankPicker() {

        dismissDialog();

        if (banks == null) {

            ((BankPresenter) presenter).loadBanks(BANK_LIST);

        } else {

            OptionList options = new OptionList(this);

            for (BankBean bank : banks) {

                options.add(bank.getId(), bank.getBankName());
            }

            OptionPicker optionPicker = new OptionPicker(this);

            optionPicker.attachTo(this)
                    .setOptions(options)
                    .setOnOptionSelectedListener(option -> onBankPicked(option))
                    .show();
        }
    }

    /**
     * The reference is cleared only if the dialog was showing.
     */
    private void dismissDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();

            progressDialog = null;
        }
    }

    //----------------submit-------------------

    private void submit() {

        // collectForm shows its own message and returns null when any field fails, so nothing is
        // sent in that case.
        HashMap<String, String> form = collectForm();

        if (form != null) {

            ((BankPresenter) presenter).submitBankCard(BANK_CARD_SUBMIT, form);
        }
    }

    //----------------delete card-------------------
    private void delete() {

        ((BankPresenter) presenter).deleteBankCard(BANK_CARD_DELETE, editingCard.getId());
    }

    //----------------common handle------------------

    private HashMap<String, String> collectForm() {

        // Holds one message per failing field. For example, an invalid account number with no bank
        // chosen adds two strings, which are joined with ", " into the R.string.k2 text, and the
        // method returns null.
        ArrayList<String> textList = new ArrayList<>();

        HashMap<String, String> form = new HashMap<>();

        if (editingCard != null) {

            form.put("id", editingCard.getId());
        }

        if (accountNoInput.isValid()) {

            form.put("bankAccount", accountNoInput.getText().toString());

        } else {

            textList.add(getString(R.string.mm));
        }

        if (accountNameInput.isValid()) {

            form.put("userName", accountNameInput.getText().toString());

        } else {

            textList.add(getString(R.string.mv));
        }

        // A null or empty id counts as no bank chosen.
        if (!TextUtils.isEmpty(selectedBankId)) {

            form.put("bankId", selectedBankId);

        } else {

            textList.add(getString(R.string.mk));
        }

        if (textList.size() > 0) {

            Toast.makeText(this, PeriodFormatter.formatString(R.string.k2, PeriodFormatter.join(textList, ", ")), Toast.LENGTH_LONG).show();

            return null;
        }

        return form;
    }

    private void cancel() {

        setResult(Activity.RESULT_CANCELED, new Intent());

        finish();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.a9;
    }

    @Override
    public void onDataLoaded(String requestCode, Object response) {

        // Responses are routed by request code; a null bank list is ignored.
        if (BANK_LIST.equals(requestCode)) {

            if (response != null) {

                setBanks((BankBean[]) response);

            }

        } else if (BANK_CARD_SUBMIT.equals(requestCode)) {

            setResult(Activity.RESULT_OK, new Intent());

            finish();

        } else if (BANK_CARD_DELETE.equals(requestCode)) {

            // After a successful delete the screen closes through cancel after 100 ms, so the
            // caller receives RESULT_CANCELED.
            runDelayed(() -> cancel(), 100);
        }
    }

    protected BankPresenter createBankPresenter() {

        return new BankPresenter(this);
    }

    @Override
    protected void initViews() {

        super.initViews();

        // Only a non-null id after reading the intent switches the screen into edit mode.
        BankCardBean bankCardBean = new BankCardBean();

        bankCardBean.readFromIntent(getIntent());

        if (bankCardBean.getId() != null) {

            editingCard = bankCardBean;
        }

        titleView.setText(R.string.ho);

        bankSpinner = findViewById(R.id.tv_bank_name);

        accountNoInput = findViewById(R.id.et_bank_account_no);

        accountNameInput = findViewById(R.id.et_bank_account_name);

        submitButton = findViewById(R.id.tv_submit);

        deleteButton = findViewById(R.id.tv_delete);

        // In add mode the delete button is made INVISIBLE, so it keeps its space in the layout.
        if (editingCard != null) {

            accountNameInput.setText(bankCardBean.getUserName());

            accountNoInput.setText(bankCardBean.getBankAccount());

            selectBank(bankCardBean.getBankId());

            submitButton.setText(R.string.hs);

            deleteButton.setVisibility(View.VISIBLE);

        } else {

            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners() {

        super.initListeners();

        submitButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {

                submit();
            }
        });

        bankSpinner.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {

                showBankPicker();
            }
        });

        deleteButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {

                delete();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {

        // Every cast of presenter to BankPresenter in this class relies on this.
        return createBankPresenter();
    }

    @Override
    public void onBackPressed() {

        Analytics.logEvent("addcard_back_click");

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // After base setup the bank list is requested, so a prefilled card can show its bank name.
        super.onCreate(savedInstanceState);

        ((BankPresenter) presenter).loadBanks(BANK_LIST);
    }

}
