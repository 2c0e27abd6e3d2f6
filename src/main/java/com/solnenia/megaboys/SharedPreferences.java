/*
 * Reads, writes and removes string values in the private PREFS_PRIVATE preferences of the given
 * context, the same file that NotificationUtils and TokenFirebase use. Missing keys read as "".
 * Writes and removals use commit, so they are on disk when the call returns.
 */
package com.solnenia.megaboys;

import android.content.Context;

public class SharedPreferences {

    private android.content.SharedPreferences sharedPreferences;
    private final String PREFS_PRIVATE = "PREFS_PRIVATE";
    Context contexto;


    public SharedPreferences(Context c) {
        this.contexto = c;
    }

    public String RecuperaPreferencias(String Schave) {

        sharedPreferences = contexto.getSharedPreferences(PREFS_PRIVATE,Context.MODE_PRIVATE);
        String rec = sharedPreferences.getString(Schave,"");
        sharedPreferences = null;
        return rec;

    }

    public boolean GravaPreferenciasImeiCelular(String Schave, String Sresposta) {

        android.content.SharedPreferences.Editor prefs;

        sharedPreferences = contexto.getSharedPreferences(PREFS_PRIVATE,Context.MODE_PRIVATE);
        prefs = sharedPreferences.edit();

        prefs.putString(Schave,Sresposta);
        prefs.commit();

        // Returns true whatever commit reported, whereas deletaPreferencia returns commit's
        // result.
        return true;
    }

    public Boolean deletaPreferencia(String schaveDeletar){
        Boolean resposta = false;
        sharedPreferences = contexto.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
        resposta = sharedPreferences.edit().remove(schaveDeletar).commit();
        sharedPreferences = null;
        return resposta;
    }

}
