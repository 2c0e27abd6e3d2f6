/*
 * Drives NotificationUtils under Robolectric and reads back what it posts. Each notification is
 * fetched from the shadow NotificationManager by its notification id, and its channel is then
 * looked up through the notification's channel id. Every test starts from a fresh instance whose
 * createChannels has already run. The tests cover the three posting forms (plain Intent,
 * PendingIntent with vibration, and the same with extra flags), the location-service notification
 * and cancel.
 */
package com.solnenia.megaboys;

import static com.solnenia.megaboys.NotificationUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.solnenia.R;
import com.solnenia.maps.Mapa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    private final Application ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Android vibration pattern: wait 0 ms, vibrate 500 ms, pause 200 ms, vibrate 500 ms.
     */
    private final long[] padrao = {0, 500, 200, 500};
    private NotificationUtils utils;
    private PendingIntent abreMapa;

    @Before
    public void setUp() {
        utils = new NotificationUtils(ctx);
        utils.createChannels();
        abreMapa = PendingIntent.getActivity(ctx, 0, new Intent(ctx, Mapa.class), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Throws NullPointerException when nothing was posted under id, since getNotification then
     * gives null.
     */
    private NotificationChannel canalDe(int id) {
        return manager.getNotificationChannel(shadowOf(manager).getNotification(id).getChannelId());
    }

    private Uri som(int raw) {
        return Uri.parse("android.resource://" + ctx.getPackageName() + "/" + raw);
    }

    @Test
    public void eachTypeHasItsOwnChannelAndSoundUnderIdsThatLast() {
        // Each row pairs a type's channel constant with the name its channel must show; the row
        // index also serves as the notification id, so canalDe(i) finds row i.
        String[][] tipos = {{ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME},
                {ANDROID_CHANNEL_SOLICITACAONOVA, ANDROID_CHANNEL_NAME_SOLICITACAONOVA},
                {ANDROID_CHANNEL_SERVICOMOTOTAXI, ANDROID_CHANNEL_NAME_SERVICOMOTOTAXI},
                {ANDROID_CHANNEL_MSGINFO, ANDROID_CHANNEL_NAME_MSGINFO},
                {ANDROID_CHANNEL_MSGAPPPARADO, ANDROID_CHANNEL_NAME_MSGAPPPARADO},
                {ANDROID_CHANNEL_ERROAPP, ANDROID_CHANNEL_NAME_ERROAPP},
                {ANDROID_CHANNEL_ENTREGA_S, ANDROID_CHANNEL_NAME_ENTREGA_S},
                {ANDROID_CHANNEL_ENTREGA_N, ANDROID_CHANNEL_NAME_ENTREGA_N},
                {ANDROID_CHANNEL_CORRIDAMOTOTAXI, ANDROID_CHANNEL_NAME_CORRIDAMOTOTAXI},
                {ANDROID_CHANNEL_CHEQUEI_AUTOMATICO, ANDROID_CHANNEL_NAME_CHEQUEI_AUTOMATICO}};
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < tipos.length; i++) {
            utils.getAndroidChannelNotification(abreMapa, "t", "b", padrao, i, tipos[i][0], 0);
            NotificationChannel canal = canalDe(i);
            assertEquals(tipos[i][1], canal.getName().toString());
            ids.add(canal.getId());
        }
        // Ten rows and ten distinct ids: no two types share a channel.
        assertEquals(tipos.length, ids.size());
        // Rows 1, 2 and 7 are SOLICITACAONOVA, SERVICOMOTOTAXI and ENTREGA_N, the types checked
        // for their own raw sound.
        assertEquals(som(R.raw.catar), canalDe(1).getSound());
        assertEquals(som(R.raw.alertmoto), canalDe(2).getSound());
        assertEquals(som(R.raw.erro), canalDe(7).getSound());

        // A second instance stands for the next app start. ENTREGA_N posted under id 20 must land
        // on the channel id used for id 7, so the randomly generated channel ids have to be kept
        // between instances rather than drawn again.
        NotificationUtils proximoInicio = new NotificationUtils(ctx);
        proximoInicio.createChannels();
        proximoInicio.getAndroidChannelNotification(abreMapa, "t", "b", padrao, 20, ANDROID_CHANNEL_ENTREGA_N, 0);
        assertEquals(canalDe(7).getId(), canalDe(20).getId());
    }

    @Test
    public void intentFormOpensTheActivityOnItsTypeChannel() {
        utils.getAndroidChannelNotification(new Intent(ctx, Mapa.class), "Novo", "Corpo", ANDROID_SOLICITACAONOVA_ID_NOTIFICACAO, ANDROID_CHANNEL_SOLICITACAONOVA);
        Notification n = shadowOf(manager).getNotification(ANDROID_SOLICITACAONOVA_ID_NOTIFICACAO);
        assertEquals(ANDROID_CHANNEL_NAME_SOLICITACAONOVA, canalDe(ANDROID_SOLICITACAONOVA_ID_NOTIFICACAO).getName());
        assertEquals("Novo", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Corpo", n.extras.getString(Notification.EXTRA_TEXT));
        // The content intent may hold a stack of intents; the last one is the activity shown on
        // tap, which must be Mapa.
        Intent[] pilha = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(Mapa.class.getName(), pilha[pilha.length - 1].getComponent().getClassName());
    }

    @Test
    public void alertFormVibratesAndWakesOnlyAnOffScreen() {
        utils.getAndroidChannelNotification(abreMapa, "Alerta", "Corpo", padrao, ANDROID_MSGINFO_ID_NOTIFICACAO, ANDROID_CHANNEL_MSGINFO);
        Notification n = shadowOf(manager).getNotification(ANDROID_MSGINFO_ID_NOTIFICACAO);
        // Passes only if the notification holds the very array passed in, because assertEquals
        // compares arrays by reference.
        assertEquals(padrao, n.vibrate);
        assertEquals("Alerta", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ANDROID_CHANNEL_NAME_MSGINFO, canalDe(ANDROID_MSGINFO_ID_NOTIFICACAO).getName());
        // Robolectric reports the screen as interactive by default, so no wake lock is taken here.
        assertNull(ShadowPowerManager.getLatestWakeLock());

        // With the screen reported off, the same call must now acquire a wake lock.
        shadowOf((PowerManager) ctx.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        utils.getAndroidChannelNotification(abreMapa, "Alerta", "Corpo", padrao, ANDROID_MSGINFO_ID_NOTIFICACAO, ANDROID_CHANNEL_MSGINFO);
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
    }

    @Test
    public void flagsFormOrsTheFlagsInAndTakesNoWakeLock() {
        shadowOf((PowerManager) ctx.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        utils.getAndroidChannelNotification(abreMapa, "Erro", "Corpo", padrao, ANDROID_ERROAPP_ID_NOTIFICACAO, ANDROID_CHANNEL_ERROAPP, Notification.FLAG_INSISTENT);
        Notification n = shadowOf(manager).getNotification(ANDROID_ERROAPP_ID_NOTIFICACAO);
        // Exact equality: the given flag is ORed with FLAG_AUTO_CANCEL and nothing else is set,
        // giving FLAG_INSISTENT | FLAG_AUTO_CANCEL here.
        assertEquals(Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL, n.flags);
        assertEquals("Corpo", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ANDROID_CHANNEL_NAME_ERROAPP, canalDe(ANDROID_ERROAPP_ID_NOTIFICACAO).getName());
        // Unlike the alert form, this form takes no wake lock even with the screen off.
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }

    @Test
    public void locationServiceNotificationIsOngoingOnItsCreatedChannel() {
        Notification n = utils.createNotificationService();
        // createNotificationService records the channel it creates under this key in
        // PREFS_PRIVATE, so the notification must name that same channel.
        String canalId = ctx.getSharedPreferences("PREFS_PRIVATE", Context.MODE_PRIVATE).getString("channelServicoLocalizacaoId", "");
        assertEquals(canalId, n.getChannelId());
        assertEquals(ANDROID_CHANNEL_NAME_SERVICO_LOCALIZACAO, manager.getNotificationChannel(canalId).getName());
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away, as a foreground
        // service notification needs.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(ctx.getString(R.string.app_name) + " obteve sua localização em segundo plano.",
                n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Mapa.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cancelRemovesOnlyThatNotification() {
        utils.getAndroidChannelNotification(abreMapa, "a", "b", padrao, 1, ANDROID_CHANNEL_MSGINFO, 0);
        utils.getAndroidChannelNotification(abreMapa, "a", "b", padrao, 2, ANDROID_CHANNEL_MSGINFO, 0);
        // Cancels by notification id only; the other notification on the same channel stays.
        utils.cancel(ctx, 1);
        assertNull(shadowOf(manager).getNotification(1));
        assertNotNull(shadowOf(manager).getNotification(2));
    }
}
