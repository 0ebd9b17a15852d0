package app.core.mvp.presenter;

import java.util.HashMap;

import core.common.app.presenter.BasePresenter;
import core.framework.common.ui.ActivityCallback;

/**
 * The bank list and the signed-in user's bank cards.
 */
public class BankPresenter extends BasePresenter<ActivityCallback> {

    public BankPresenter(ActivityCallback view) {
        super(view);
    }

    public void loadBanks(String tag) {
        load(tag, api.getBanks());
    }

    public void loadBankCards(String tag) {
        load(tag, api.getBankCards());
    }

    /** form: bankId, bankAccount, userName, and id when an existing card is edited. */
    public void submitBankCard(String tag, HashMap<String, String> form) {
        load(tag, api.saveBankCard(form));
    }

    public void deleteBankCard(String tag, String cardId) {
        load(tag, api.deleteBankCard(cardId));
    }
}
