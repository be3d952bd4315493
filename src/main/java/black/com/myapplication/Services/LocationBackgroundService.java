/*
 * Started service that follows the device's GPS position and posts a notification once it comes
 * within 65 metres of a target. onStartCommand reads the target and step details from the start
 * intent and passes them to getCurrentLocation. That method replaces any earlier listener and
 * requests GPS updates. Each update runs distanceBetweenLocation, which on arrival notifies, then
 * leaves the foreground and stops the service. The locationManager and locationListener fields are
 * shared between these methods and onDestroy, which unregisters the current listener.
 */
package black.com.myapplication.Services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import black.com.myapplication.HomeActivity;
import black.com.myapplication.R;

public class LocationBackgroundService extends Service {

    private static final String TAG = LocationBackgroundService.class.getSimpleName();
    /**
     * These keys label the extras on the HomeActivity intent built in sendNotification. The start
     * intent uses other keys, such as inputLat and inputPlace.
     */
    public static final String INTENT_CATEGORY = "STEP_CATEGORY";
    public static final String INTENT_KEY = "STEP_ID";
    public static final String INTENT_PLACE = "STEP_PLACE";
    public static final String INTENT_STEP = "STEP";

    private static final String WAKE_TAG = TAG + "WakeLock";

    private LocationListener locationListener;
    private LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        // On API 26 and later the service runs in the foreground with ongoing notification id 1.
        // That id is separate from the tagged arrival notification, so one never replaces the
        // other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(this,"BlackLocationAppChannel")
                    .setSmallIcon(R.drawable.ic_remindme32)
                    .setContentTitle("Location Tracking")
                    .setContentText("Running......")
                    .build();
            startForeground(1,notification);
        }
        // A null intent starts no tracking, and the service keeps running without a listener.
        if(intent != null){
            String inputLat = intent.getStringExtra("inputLat");
            String inputLon = intent.getStringExtra("inputLon");
            String inputPlace = intent.getStringExtra("inputPlace");
            String inputStep = intent.getStringExtra("inputStep");
            String inputCategory = intent.getStringExtra("inputCategory");
            String inputId = intent.getStringExtra("inputId");

            // Each start command replaces the current target, so only the latest intent's place is
            // tracked.
            getCurrentLocation(inputLat,inputLon,inputPlace,inputStep,inputCategory,inputId);
        }
        // if the process is killed, the service is restarted with the last delivered intent
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Builds two Location objects and compares their distance in metres against 65. Example: a
     * target 0.0005 degrees of latitude north is about 55 metres away, so it counts as reached. A
     * null or non-numeric coordinate extra makes Double.valueOf throw inside the listener
     * callback.
     */
    private boolean distanceBetweenLocation(Location currentLocation, String newLatitude, String newLongitude,String inputPlace,String inputStep,String inputCategory,String inputId) {
        Location loc1 = new Location("crntlocation");
        loc1.setLatitude(currentLocation.getLatitude());
        loc1.setLongitude(currentLocation.getLongitude());
        Location loc2 = new Location("newlocation");
        loc2.setLatitude(Double.valueOf(newLatitude));
        loc2.setLongitude(Double.valueOf(newLongitude));

        float distanceBetweenUserandNewCoordinates = loc1.distanceTo(loc2);  //returns meters

        if(distanceBetweenUserandNewCoordinates <= 65){
            Log.d(TAG,"Reached inside location service send notification");
            sendNotification(inputPlace,inputStep,inputCategory,inputId);
            // stopForeground(true) removes the tracking notification. stopSelf then leads to
            // onDestroy, which unregisters the listener, so later fixes stop arriving.
            stopForeground(true);
            stopSelf();
            return true;
        }else{
            Log.d(TAG,"Not Reached inside location service");
            return false;
        }
    }

     @Override
     public void onDestroy() {
         super.onDestroy();
         // locationManager stays null until a start intent has reached getCurrentLocation, so the
         // guard skips removal in that case.
         if(locationManager != null)
         {
             locationManager.removeUpdates(locationListener);
             Log.d(TAG,"inside service Destroy");
         }
     }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("MissingPermission")
     private void getCurrentLocation(final String inputLat, final String inputLon, final String inputPlace, final String inputStep, final String inputCategory,final String inputId) {
        final boolean[] flag = {false};
        // A new target replaces the one followed so far.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.d("location_Black",String.valueOf(location.getLatitude()));
                flag[0] = distanceBetweenLocation(location, inputLat,inputLon,inputPlace,inputStep,inputCategory,inputId);
            }
            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }
            @Override
            public void onProviderEnabled(String s) {

            }
            @Override
            public void onProviderDisabled(String s) {
                // A service is not an activity, so opening the settings screen from here needs
                // FLAG_ACTIVITY_NEW_TASK.
                Intent locationintent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                locationintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(locationintent);
            }
        };
        locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Requests GPS fixes spaced by at least 3000 ms and 10 metres of movement. They are
        // delivered on the looper of the calling thread, which is the main thread here.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 10, locationListener);
    }

     /**
      * The pending intent always uses request code 0 with FLAG_UPDATE_CURRENT, so a later arrival
      * overwrites the extras of an earlier one. Because the tag and id are fixed, a new arrival
      * notification also replaces the previous one.
      */
     private void sendNotification(String inputPlace, String inputStep, String inputCategory,String inputId) {
        Intent intent = new Intent(this,HomeActivity.class);
        intent.putExtra(INTENT_PLACE,inputPlace);
        intent.putExtra(INTENT_KEY,inputId);
        intent.putExtra(INTENT_STEP,inputStep);
        intent.putExtra(INTENT_CATEGORY,inputCategory);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"BlackLocationAppChannel")
                .setSmallIcon(R.drawable.ic_remindme32)
                .setContentTitle("APP Name")
                .setContentText("You Reached your Destination")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(inputPlace))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setVibrate(new long[] { 1000, 1000, 1000, 1000})
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // the second argument is the notification id
        notificationManager.notify("BlackLocationAppChannel",199751994,notificationBuilder.build());
    }
}
