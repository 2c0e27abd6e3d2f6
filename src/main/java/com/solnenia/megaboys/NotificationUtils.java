/*
 * Creates this app's Android notification channels and posts notifications on them, keyed by a
 * fixed set of type strings. The constructor stores a random channel id for every type in the
 * PREFS_PRIVATE preferences, and both createChannels and getChannelId read those stored ids, so a
 * type string from a caller resolves to the channel registered for it. createChannels also sets
 * mManager, which the getAndroidChannelNotification overloads post through, so it has to run on
 * the same instance before any of them. createNotificationService and cancel look up their own
 * NotificationManager and work without it.
 */
package com.solnenia.megaboys;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.solnenia.R;
import com.solnenia.configuracao.ConfiguracaoCliente;
import com.solnenia.maps.Mapa;

/**
 * Extends ContextWrapper so that preferences, resources and system services all come from the
 * wrapped context.
 */
public class NotificationUtils extends ContextWrapper {

    private static final String TAG = "App";
    /**
     * Preference file name shared with the SharedPreferences helper class and TokenFirebase, so
     * all three read and write the same keys.
     */
    private final String PREFS_PRIVATE = "PREFS_PRIVATE";

    /**
     * Assigned only in createChannels; every notify call in the getAndroidChannelNotification
     * overloads goes through it.
     */
    private NotificationManager mManager;

    /**
     * Each group below pairs three values: a notification id passed to notify or cancel, a type
     * string that callers pass as the type argument, and the channel name shown in system
     * settings. getChannelId maps the type string to a stored random id, so the type strings are
     * lookup keys and are not the registered channel ids.
     */
    public static final String ANDROID_CHANNEL_ID = "com.solnenia.motoboy.ANDROID";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";

    public static final int ANDROID_SOLICITACAONOVA_ID_NOTIFICACAO = 305;
    public static final String ANDROID_CHANNEL_SOLICITACAONOVA = "com.solnenia.motoboy.SOLICITACAONOVA";
    public static final String ANDROID_CHANNEL_NAME_SOLICITACAONOVA = "SOLICITACAO NOVA";

    public static final int ANDROID_SERVICOMOTOTAXI_ID_NOTIFICACAO = 309;
    public static final String ANDROID_CHANNEL_SERVICOMOTOTAXI = "com.solnenia.motoboy.SERVICOMOTOTAXI";
    public static final String ANDROID_CHANNEL_NAME_SERVICOMOTOTAXI = "SERVICO MOTOTAXI";

    public static final int ANDROID_MSGINFO_ID_NOTIFICACAO = 310;
    public static final String ANDROID_CHANNEL_MSGINFO = "com.solnenia.motoboy.MSGINFO";
    public static final String ANDROID_CHANNEL_NAME_MSGINFO = "MSG INFO";

    public static final int ANDROID_MSGAPPPARADO_ID_NOTIFICACAO = 315;
    public static final String ANDROID_CHANNEL_MSGAPPPARADO = "com.solnenia.motoboy.MSGAPPPARADO";
    public static final String ANDROID_CHANNEL_NAME_MSGAPPPARADO = "MSG APP PARADO";

    public static final int ANDROID_ERROAPP_ID_NOTIFICACAO = 320;
    public static final String ANDROID_CHANNEL_ERROAPP = "com.solnenia.motoboy.ERROAPP";
    public static final String ANDROID_CHANNEL_NAME_ERROAPP = "ERRO APP";

    /**
     * ENTREGA_N ("ENTREGA 2") resolves to the preference key channelEntrega2Id, and ENTREGA_S
     * ("ENTREGA 1") resolves to channelEntrega1Id.
     */
    public static final int ANDROID_ENTREGA_N_ID_NOTIFICACAO = 330;
    public static final String ANDROID_CHANNEL_ENTREGA_N = "com.solnenia.motoboy.ENTREGAN";
    public static final String ANDROID_CHANNEL_NAME_ENTREGA_N = "ENTREGA 2";

    public static final int ANDROID_ENTREGA_S_ID_NOTIFICACAO = 325;
    public static final String ANDROID_CHANNEL_ENTREGA_S = "com.solnenia.motoboy.ENTREGAS";
    public static final String ANDROID_CHANNEL_NAME_ENTREGA_S = "ENTREGA 1";

    public static final int ANDROID_ID_CHEQUEI_AUTOMATICO = 347;
    public static final String ANDROID_CHANNEL_CHEQUEI_AUTOMATICO = "com.solnenia.motoboy.CHEQUEI_AUTOMATICO";
    public static final String ANDROID_CHANNEL_NAME_CHEQUEI_AUTOMATICO = "CHEQUEI AUTOMATICO";

    public static final int ANDROID_CORRIDAMOTOTAXI_ID_NOTIFICACAO = 337;
    public static final String ANDROID_CHANNEL_CORRIDAMOTOTAXI = "com.solnenia.motoboy.CORRIDAMOTOTAXI";
    public static final String ANDROID_CHANNEL_NAME_CORRIDAMOTOTAXI = "CORRIDA MOTOTAXI";

    /**
     * createChannels does not register this type's channel; createNotificationChannel registers it
     * when createNotificationService runs.
     */
    public static final int ANDROID_SERVICO_LOCALIZACAO_ID_NOTIFICACAO= 341;
    public static final String ANDROID_CHANNEL_SERVICO_LOCALIZACAO = "com.solnenia.motoboy.SERVICO LOCALIZACAO";
    public static final String ANDROID_CHANNEL_NAME_SERVICO_LOCALIZACAO = "SERVICO LOCALIZACAO";

    /**
     * These hold copies of the stored channel ids, filled by createChannels and, for
     * channelServicoLocalizacaoId, also by createNotificationChannel. getChannelId does not use
     * these fields and reads the preferences directly.
     */
    private String channelid, channelSolicitacaoNovoId, channelServicoMototaxiId, channelMsgInfoId, channelErroAppId,
            channelMsgAppParadoId, channelChegueiAutomaticoId, channelEntrega1Id, channelEntrega2Id, channelCorridaMototaxiId, channelServicoLocalizacaoId;


    /**
     * Ids come from Util.geraStringRandom and are written with commit, so they are on disk before
     * createChannels or getChannelId reads them.
     */
    public NotificationUtils(Context base) {
        super(base);

        // The location-service key is handled apart from the loop below, but with the same check
        // and write.
        if (getSharedPreferences("channelServicoLocalizacaoId")== "") {
            channelServicoLocalizacaoId = Util.geraStringRandom();
            setSharedPreferences("channelServicoLocalizacaoId", channelServicoLocalizacaoId);
        }
        // Each type's channel id likewise, so createChannels and getChannelId read the same one.
        for (String chave : new String[]{"channelid", "channelSolicitacaoNovoId", "channelServicoMototaxiId",
                "channelMsgInfoId", "channelMsgAppParadoId", "channelErroAppId", "channelEntrega1Id",
                "channelEntrega2Id", "channelCorridaMototaxiId", "channelChegueiAutomaticoId"}) {
            if (getSharedPreferences(chave) == "") {
                setSharedPreferences(chave, Util.geraStringRandom());
            }
        }
    }
    
    /**
     * Registers ten channels, and only on Android O and later, where channels exist; on older
     * versions it only sets mManager. Every channel gets IMPORTANCE_HIGH, lights, vibration, a
     * green light and private lock-screen visibility, and they differ in id, name and sound.
     * Running it again with the same stored ids is harmless, because the system keeps the sound
     * and importance of a channel that already exists and updates only its name.
     */
    public void createChannels() {

        // This is set before the version check, so posting also works below O.
        mManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
        // create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Channel ids come from preferences, where the constructor stored them.
            channelSolicitacaoNovoId = getSharedPreferences("channelSolicitacaoNovoId");
            channelServicoMototaxiId = getSharedPreferences("channelServicoMototaxiId");
            channelMsgInfoId = getSharedPreferences("channelMsgInfoId");
            channelMsgAppParadoId = getSharedPreferences("channelMsgAppParadoId");
            channelErroAppId = getSharedPreferences("channelErroAppId");
            channelEntrega1Id = getSharedPreferences("channelEntrega1Id");
            channelEntrega2Id = getSharedPreferences("channelEntrega2Id");
            channelCorridaMototaxiId = getSharedPreferences("channelCorridaMototaxiId");
            channelServicoLocalizacaoId = getSharedPreferences("channelServicoLocalizacaoId");
            channelid = getSharedPreferences("channelid");
            channelChegueiAutomaticoId = getSharedPreferences("channelChegueiAutomaticoId");

            // The client name picks the sounds: for "immediatomotoboy" the new-request, delivery
            // and ride channels get the entrega_ninja or entrega_motoboy sound, and every other
            // client gets catar, erro or alertmoto.
            ConfiguracaoCliente nomeConfCliente = new ConfiguracaoCliente();
            String nomeConfig = nomeConfCliente.getNomeCliente();

            Log.d(TAG, "NotificationUtils createChannels() " );

            Uri alertaosound = Uri.parse("android.resource://"
                    + this.getApplicationContext().getPackageName()
                    + "/"+R.raw.alertmoto);

            Uri solicitacaosound = Uri.parse("android.resource://"
                    + this.getApplicationContext().getPackageName()
                    + "/"+R.raw.catar);

            Uri entrega_ninja_sound = Uri.parse("android.resource://"
                    + this.getApplicationContext().getPackageName()
                    + "/"+R.raw.entrega_ninja);

            Uri entrega_motoboy_sound = Uri.parse("android.resource://"
                    + this.getApplicationContext().getPackageName()
                    + "/"+R.raw.entrega_motoboy);


            Uri erro_sound = Uri.parse("android.resource://"
                    + this.getApplicationContext().getPackageName()
                    + "/"+R.raw.erro);

            Uri msg_app_parado = Uri.parse("android.resource://"
                    + this.getApplicationContext().getPackageName()
                    + "/"+R.raw.error);

            Uri msg_info = Uri.parse("android.resource://"
                    + this.getApplicationContext().getPackageName()
                    + "/"+R.raw.tone);

            // USAGE_ALARM makes the channel sounds play on the alarm audio stream instead of the
            // notification stream.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();



            // No setSound call here, so this generic channel keeps the system default notification
            // sound.
            NotificationChannel androidChannel = new NotificationChannel(channelid,
                    ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            androidChannel.enableLights(true);
            androidChannel.enableVibration(true);
            androidChannel.setLightColor(Color.GREEN);
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mManager.createNotificationChannel(androidChannel);




            NotificationChannel androidChannel2 = new NotificationChannel(channelSolicitacaoNovoId,
                    ANDROID_CHANNEL_NAME_SOLICITACAONOVA, NotificationManager.IMPORTANCE_HIGH);
            androidChannel2.enableLights(true);
            androidChannel2.enableVibration(true);
            androidChannel2.setLightColor(Color.GREEN);
            androidChannel2.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if ("immediatomotoboy".equals(nomeConfig)){
                androidChannel2.setSound(entrega_ninja_sound, audioAttributes);
            }else{
                androidChannel2.setSound(solicitacaosound, audioAttributes);
            }
            mManager.createNotificationChannel(androidChannel2);



            NotificationChannel androidChannel3 = new NotificationChannel(channelServicoMototaxiId,
                    ANDROID_CHANNEL_NAME_SERVICOMOTOTAXI, NotificationManager.IMPORTANCE_HIGH);
            androidChannel3.enableLights(true);
            androidChannel3.enableVibration(true);
            androidChannel3.setLightColor(Color.GREEN);
            androidChannel3.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            androidChannel3.setSound(alertaosound, audioAttributes);
            mManager.createNotificationChannel(androidChannel3);



            NotificationChannel androidChannel4 = new NotificationChannel(channelMsgInfoId,
                    ANDROID_CHANNEL_NAME_MSGINFO, NotificationManager.IMPORTANCE_HIGH);
            androidChannel4.enableLights(true);
            androidChannel4.enableVibration(true);
            androidChannel4.setLightColor(Color.GREEN);
            androidChannel4.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            androidChannel4.setSound(msg_info, audioAttributes);
            mManager.createNotificationChannel(androidChannel4);



            NotificationChannel androidChannel5 = new NotificationChannel(channelMsgAppParadoId,
                    ANDROID_CHANNEL_NAME_MSGAPPPARADO, NotificationManager.IMPORTANCE_HIGH);
            androidChannel5.enableLights(true);
            androidChannel5.enableVibration(true);
            androidChannel5.setLightColor(Color.GREEN);
            androidChannel5.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            androidChannel5.setSound(msg_app_parado, audioAttributes);
            mManager.createNotificationChannel(androidChannel5);



            NotificationChannel androidChannel6 = new NotificationChannel(channelErroAppId,
                    ANDROID_CHANNEL_NAME_ERROAPP, NotificationManager.IMPORTANCE_HIGH);
            androidChannel6.enableLights(true);
            androidChannel6.enableVibration(true);
            androidChannel6.setLightColor(Color.GREEN);
            androidChannel6.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // The error channel reuses msg_app_parado (R.raw.error). erro_sound is used only by
            // the ENTREGA 2 channel, and only for clients other than "immediatomotoboy".
            androidChannel6.setSound(msg_app_parado, audioAttributes);
            mManager.createNotificationChannel(androidChannel6);



            NotificationChannel androidChannel7 = new NotificationChannel(channelEntrega1Id,
                    ANDROID_CHANNEL_NAME_ENTREGA_S, NotificationManager.IMPORTANCE_HIGH);
            androidChannel7.enableLights(true);
            androidChannel7.enableVibration(true);
            androidChannel7.setLightColor(Color.GREEN);
            androidChannel7.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if ("immediatomotoboy".equals(nomeConfig)){
                androidChannel7.setSound(entrega_motoboy_sound, audioAttributes);
            }else{
                androidChannel7.setSound(solicitacaosound, audioAttributes);
            }
            mManager.createNotificationChannel(androidChannel7);



            NotificationChannel androidChannel8 = new NotificationChannel(channelEntrega2Id,
                    ANDROID_CHANNEL_NAME_ENTREGA_N, NotificationManager.IMPORTANCE_HIGH);
            androidChannel8.enableLights(true);
            androidChannel8.enableVibration(true);
            androidChannel8.setLightColor(Color.GREEN);
            androidChannel8.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if ("immediatomotoboy".equals(nomeConfig)){
                androidChannel8.setSound(entrega_motoboy_sound, audioAttributes);
            }else{
                androidChannel8.setSound(erro_sound, audioAttributes);
            }
            mManager.createNotificationChannel(androidChannel8);




            NotificationChannel androidChannel9= new NotificationChannel(channelCorridaMototaxiId,
                    ANDROID_CHANNEL_NAME_CORRIDAMOTOTAXI, NotificationManager.IMPORTANCE_HIGH);
            androidChannel9.enableLights(true);
            androidChannel9.enableVibration(true);
            androidChannel9.setLightColor(Color.GREEN);
            androidChannel9.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if ("immediatomotoboy".equals(nomeConfig)){
                androidChannel9.setSound(entrega_motoboy_sound, audioAttributes);
            }else{
                androidChannel9.setSound(alertaosound, audioAttributes);
            }
            mManager.createNotificationChannel(androidChannel9);



            // No setSound call here either: the system default notification sound.
            NotificationChannel androidChannel10 = new NotificationChannel(channelChegueiAutomaticoId,
                    ANDROID_CHANNEL_NAME_CHEQUEI_AUTOMATICO, NotificationManager.IMPORTANCE_HIGH);
            androidChannel10.enableLights(true);
            androidChannel10.enableVibration(true);
            androidChannel10.setLightColor(Color.GREEN);
            androidChannel10.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mManager.createNotificationChannel(androidChannel10);




        }
    }

    /**
     * Wraps the target intent in a back stack built from the parent activities declared for its
     * component, so pressing Back from the opened screen goes through them. id is the request
     * code: with FLAG_UPDATE_CURRENT, a later call with the same id and an equal intent updates
     * the extras of the existing PendingIntent. Android 12 (S) requires an explicit mutability
     * flag, which is why FLAG_IMMUTABLE is added there.
     */
    private static PendingIntent getPendingIntent(Context context, Intent intent, int id){
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(intent.getComponent());
        stackBuilder.addNextIntent(intent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            return stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * The channel-id constructor exists only from Android O; older versions take the context alone.
     */
    private Notification.Builder getBuilder(String canalid){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), canalid);
        }else{
            return new Notification.Builder(getApplicationContext());
        }
    }

    /**
     * Posts a notification that opens intent. id serves as both the PendingIntent request code and
     * the notification id, so posting again with the same id replaces the notification already
     * shown. type has to be one of the type constants, which getChannelId resolves to the stored
     * channel id.
     */
    public void getAndroidChannelNotification(Intent intent, String title, String body, int id, String type){

        String canalid = getChannelId(type);

        PendingIntent pendingIntent = getPendingIntent(getApplicationContext(), intent ,id);

        Notification.Builder notificationBuilder = getBuilder(canalid)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setAutoCancel(true);
        mManager.notify(id, notificationBuilder.build());
    }

    /**
     * Builds, but does not post, the ongoing notification for the location service, on the
     * location-service channel that createNotificationChannel creates under the stored id. The
     * fixed request code 1 means every call shares one PendingIntent for Mapa.
     */
    public Notification createNotificationService() {
        // The title is the app name followed by a fixed Portuguese phrase.
        String tituloNotificacao = getResources().getString(R.string.app_name) + " obteve sua localização em segundo plano.";
        Intent intent = new Intent(getApplicationContext(), Mapa.class);

        PendingIntent pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is read before the version check, so builds below O still pass a channel id
        // string to the builder.
        String channelId = getSharedPreferences("channelServicoLocalizacaoId");
        // Channels exist only on Android O and later; older versions ignore the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel(mNotificationManager);
        }

        // setPriority(PRIORITY_MIN) only has an effect below O; from O on, the channel's
        // importance decides instead.
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(tituloNotificacao)
                .setPriority(Notification.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        return notification;
    }

    /**
     * Takes a PendingIntent built by the caller plus a vibration pattern, and after posting it
     * wakes the screen through acenderTelaNotificacao. On O and later the channel's vibration
     * settings apply, so the padrao pattern only matters on older versions.
     */
    public void getAndroidChannelNotification(PendingIntent pendingIntent, String title, String body, long[] padrao, int id, String type){

        String canalid = getChannelId(type);

        Notification.Builder notificationBuilder = getBuilder(canalid)
                .setContentTitle(title)
                .setContentText(body)
                .setVibrate(padrao)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        mManager.notify(id, notificationBuilder.build());
        acenderTelaNotificacao();
    }

    /**
     * ORs extra Notification flag bits into the built notification before posting, and unlike the
     * overload above it does not wake the screen. Example: passing Notification.FLAG_INSISTENT
     * makes the sound repeat until the notification is cancelled or the shade is opened.
     */
    public void getAndroidChannelNotification(PendingIntent pendingIntent, String title, String body, long[] padrao, int id, String type, int notificacao){

        String canalid = getChannelId(type);

        Notification.Builder notificationBuilder = getBuilder(canalid)
                .setContentTitle(title)
                .setContentText(body)
                .setVibrate(padrao)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Notification notificationnow = notificationBuilder.build();
        // Using OR keeps the flags the builder already set, such as FLAG_AUTO_CANCEL from
        // setAutoCancel.
        notificationnow.flags |= notificacao;
        mManager.notify(id, notificationnow);
    }


    /**
     * Maps a type constant to the preference key that holds its channel id, reading the stored
     * value on each call. A type that is not listed gives the empty string. Matching calls
     * type.equals, so type must not be null.
     */
    private String getChannelId(String type){
        if (type.equals(ANDROID_CHANNEL_SERVICO_LOCALIZACAO)){
            return getSharedPreferences("channelServicoLocalizacaoId");

        }else if (type.equals(ANDROID_CHANNEL_SOLICITACAONOVA)){
            return getSharedPreferences("channelSolicitacaoNovoId");

        }else if (type.equals(ANDROID_CHANNEL_SERVICOMOTOTAXI)){
            return getSharedPreferences("channelServicoMototaxiId");

        }else if (type.equals(ANDROID_CHANNEL_MSGINFO)){
            return getSharedPreferences("channelMsgInfoId");

        }else if (type.equals(ANDROID_CHANNEL_MSGAPPPARADO)){
            return getSharedPreferences("channelMsgAppParadoId");

        }else if (type.equals(ANDROID_CHANNEL_ERROAPP)){
            return getSharedPreferences("channelErroAppId");

        }else if (type.equals(ANDROID_CHANNEL_ENTREGA_S)){
            return getSharedPreferences("channelEntrega1Id");

        }else if (type.equals(ANDROID_CHANNEL_ENTREGA_N)){
                return getSharedPreferences("channelEntrega2Id");

        }else if (type.equals(ANDROID_CHANNEL_CORRIDAMOTOTAXI)){
            return getSharedPreferences("channelCorridaMototaxiId");

        }else if (type.equals(ANDROID_CHANNEL_ID)){
            return getSharedPreferences("channelid");

        }else if ((type.equals(ANDROID_CHANNEL_CHEQUEI_AUTOMATICO))) {
            return getSharedPreferences("channelChegueiAutomaticoId");

        }
        return "";

    }



    /**
     * Only called on O and later, because createNotificationService checks the version first. It
     * uses the stored location-service id, so this channel is the one
     * getChannelId(ANDROID_CHANNEL_SERVICO_LOCALIZACAO) resolves to.
     */
    private String createNotificationChannel(NotificationManager notificationManager) {
        channelServicoLocalizacaoId = getSharedPreferences("channelServicoLocalizacaoId");

        NotificationChannel chan = new NotificationChannel(channelServicoLocalizacaoId,
                ANDROID_CHANNEL_NAME_SERVICO_LOCALIZACAO, NotificationManager.IMPORTANCE_HIGH);

        // This replaces the importance given to the constructor, so the channel is registered with
        // IMPORTANCE_NONE.
        chan.setImportance(NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(chan);
        return channelServicoLocalizacaoId;
    }

    /**
     * commit writes synchronously, so the value is persisted before this method returns and later
     * reads see it.
     */
    private void setSharedPreferences(String Schave, String Sresposta){

        android.content.SharedPreferences.Editor prefs;

        prefs = getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).edit();
        prefs.putString(Schave, Sresposta);
        prefs.commit();
    }

    /**
     * Returns "" when the key is absent.
     */
    private String getSharedPreferences(String Schave){
        android.content.SharedPreferences prefs = getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
        return prefs.getString(Schave, "");
    }

    /**
     * Uses the NotificationManager of the given context instead of mManager, so it works even if
     * createChannels never ran on this instance. numeroid is the id that was passed to notify,
     * such as ANDROID_MSGINFO_ID_NOTIFICACAO.
     */
    public void cancel(Context mContext, int numeroid) {
        Log.i(TAG, " NotificationUtil -  cancell()  " );
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(numeroid);
    }

    /**
     * Turns the screen on briefly after a notification if it is off, and does nothing if it is
     * already on.
     */
    private void acenderTelaNotificacao(){
        PowerManager pm;
        PowerManager.WakeLock wl;

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        boolean isScreenOn;
        // isInteractive exists only from API 20 (KITKAT_WATCH); older versions have only
        // isScreenOn.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isScreenOn = pm.isInteractive();
        }else{
            isScreenOn = pm.isScreenOn();
        }
        if (!isScreenOn) {
            // acender a tela por 3 segundos
            wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myApp:notificationLock");
            // A timed acquire releases itself after 3000 ms, so no release call follows.
            // ACQUIRE_CAUSES_WAKEUP is the flag that turns the screen on.
            wl.acquire(3000);
        }
    }
}
