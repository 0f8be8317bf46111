package cn.solmelio.dmggpt.ui.handler;

import android.content.Context;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.dialog.ObtainRaffleDialog;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;

/**
 * After an action that earns a raffle draw (a vote, a live-room comment), asks the server for
 * the chance; when one is granted ("result" 1) the user is offered to draw now, in the raffle's
 * form ("daffleForm").
 */
public class ShakeChanceHandler {

    /**
     * contentType says what earned it (e.g. 3 a vote, 6 a live-room comment). Only for a
     * logged-in user.
     */
    public static void getDrawRaffleChance(final Context context, final int drawRaffleId, int contentId, int contentType,
                                           final ObtainRaffleDialog.OnClickCloseListener closeListener) {
        if (!User.isAlreadyLogined()) {
            return;
        }
        Api.getDrawRaffleChance(drawRaffleId, contentId, contentType, User.getInstance().getUserId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (!"1".equals(JsonParser.getResultCode(result))) {
                    return;
                }
                int form;
                try {
                    form = Integer.parseInt(JsonParser.getResultDaffleForm(result));
                } catch (NumberFormatException e) {
                    form = 1;
                }
                final int raffleForm = form;
                OpenHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                    @Override
                    public void onClickPositive() {
                        TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, raffleForm, drawRaffleId, 0, "", 0);
                    }
                }, closeListener);
            }
        });
    }
}
