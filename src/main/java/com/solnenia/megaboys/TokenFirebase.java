/*
 * Refreshes the Firebase Cloud Messaging registration token when a stored due date has passed,
 * then moves that date six days ahead. The date is kept as yyyy-MM-dd under
 * "dataParaAtulizacaoToken" in PREFS_PRIVATE, and the new token is saved under "registroId". The
 * constructor reads the date once, so each instance works from the value stored when it was
 * created and afterwards from what it writes itself.
 */
package com.solnenia.megaboys;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TokenFirebase extends ContextWrapper {

    private String proxMonitoramento;
    private static final String TAG = "TokenFirebase";
    private final String PREFS_PRIVATE = "PREFS_PRIVATE";
    private DateFormat dateFormatAmericano = new SimpleDateFormat("yyyy-MM-dd");

    public TokenFirebase(Context base) {
        super(base);
        proxMonitoramento = getSharedPreferences("dataParaAtulizacaoToken");
    }

    /**
     * The parsed date means midnight at the start of that day, so the check becomes true as soon
     * as that day begins. A value that cannot be parsed returns false.
     */
    private boolean isTimeAfter(String data) {
        DateFormat timeFormatAmericano = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar currentDateTime = Calendar.getInstance();
            Date pickedDate = timeFormatAmericano.parse(data);
            return currentDateTime.getTime().after(pickedDate);
        } catch (ParseException e) {
            return false;
        }
    }

    private String getSharedPreferences(String Schave){
        android.content.SharedPreferences prefs = getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
        return prefs.getString(Schave, "");
    }

    private void setSharedPreferences(String Schave, String Sresposta){

        android.content.SharedPreferences.Editor prefs;

        prefs = getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).edit();
        prefs.putString(Schave, Sresposta);
        prefs.commit();
    }

    private void agendaProximaIteracao(){ // próxima verificação em 6 dias
        Calendar correctedDate = Calendar.getInstance();
        correctedDate.add(Calendar.DAY_OF_MONTH, 6);
        // Uses the same pattern that isTimeAfter parses, so the stored value can be read back by
        // it.
        proxMonitoramento = dateFormatAmericano.format(correctedDate.getTime());
        setSharedPreferences("dataParaAtulizacaoToken", proxMonitoramento);
    }

    public void verificaTokenFirebase(){
        // The next date is stored before the token calls start, so further calls within the six
        // days do nothing even if this refresh fails.
        if (proxMonitoramento.equals("") || isTimeAfter(proxMonitoramento)) {
            agendaProximaIteracao();
            firebaseNewToken();
        }
    }

    private void firebaseNewToken(){
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();


                    }
                });


        // Deletes the current token and only after that succeeds asks for a new one, so the token
        // saved is the newly issued one. If deletion fails nothing is saved, and the date already
        // stored still delays the next try by six days.
        FirebaseMessaging.getInstance()
                .deleteToken()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // exclui token antigo e cria um novo token

                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (!task.isSuccessful()) {
                                            return;
                                        }

                                        // Get new FCM registration token
                                        String token = task.getResult();

                                        // salva o novo token nas preferências
                                        android.content.SharedPreferences.Editor editor = getSharedPreferences("PREFS_PRIVATE", MODE_PRIVATE).edit();
                                        editor.putString("registroId", token);
                                        editor.apply();

                                    }
                                });
                    }
                });
    }


}
