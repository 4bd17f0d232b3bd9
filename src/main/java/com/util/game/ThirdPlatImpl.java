/*
 * Connects the game activity to Facebook sharing, Umeng push and share actions, AdMob
 * interstitials and Google Play Games sign-in, leaderboards and achievements. The constructor runs
 * initSDK, which on the UI thread initializes Facebook, loads the first interstitial and enables
 * push; the constructor then builds the Facebook callback manager and share dialog. Most interface
 * methods hop onto the UI thread with runOnUiThread before touching an SDK, while Share passes its
 * arguments through fields and a Handler message. The Google client is created lazily by Login and
 * reused afterwards, and every leaderboard or achievement call checks that it exists and is
 * connected before acting.
 */
package com.util.game;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.ta.utdid2.android.utils.Base64;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhangdong.drift.AppActivity;
import com.zhangdong.drift.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ThirdPlatImpl implements ThirdPlat{

	private String TAG = "ThirdPlatImpl";
	private Context context;
	private AppActivity instance;
	private ShareDialog shareDialog;
	String username = DeviceUtil.getDeviceId();
	private CallbackManager callbackManager;
	private Button btn1,btn2,btn3;
	
	private GoogleApiClient mGoogleApiClient;
	private GoogleApiClient.Builder builder;
	private int RESOLVE_CONNECTION_REQUEST_CODE = 1000;
	private int REQUEST_LEADERBOARD = 1001;
	private int REQUEST_ACHIEVEMENTS = 1002;
	/**
	 * Guards the sign-in toast in onConnected so it appears on the first connection only, for the
	 * lifetime of this object.
	 */
	boolean showLoginToast = true;
	private String achievementname;
	private int rankvalue;
	private InterstitialAd mInterstitialAd;
	private PushAgent mPushAgent;
	/**
	 * share_text and image_path carry the latest Share arguments to mHandler; message 2 reads them
	 * when it is delivered, so a later call made before delivery replaces the values.
	 */
	private String share_text;
	private String image_path;
	


	/**
	 * Created without a Looper argument, so it handles messages on the looper of the thread that
	 * constructs this object. Message 1 expects the request code in arg1, the result code in arg2
	 * and the Intent in obj, and hands them to the Facebook CallbackManager.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Intent data = (Intent) msg.obj;
				callbackManager.onActivityResult(msg.arg1, msg.arg2, data);
				break;
			case 2:
				shared(share_text,image_path);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 友盟
	 */
	private UMShareListener umShareListener = new UMShareListener() {
	    
		// Only logs the platform on a result; errors and cancellations are ignored.
		public void onResult(SHARE_MEDIA platform) {
	        Log.d("plat","platform"+platform);
	        if(platform.name().equals("WEIXIN_FAVORITE")){
	        }
	    }

	    public void onError(SHARE_MEDIA platform, Throwable t) {

	    }

	    public void onCancel(SHARE_MEDIA platform) {
	    }
	};
    
	public ThirdPlatImpl(AppActivity iGameActivity) {
		instance = iGameActivity;
		context = iGameActivity;
		// If the constructor is not on the UI thread, initSDK only queues its block, so
		// callbackManager and shareDialog can exist before the SDK setup has finished.
		initSDK();
		callbackManager = CallbackManager.Factory.create();
		// These Facebook callbacks fire only when activity results reach callbackManager, which in
		// this class happens through message 1 of mHandler.
		shareDialog = new ShareDialog(instance);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>(){

			@Override
			public void onCancel() {
				Log.i("ThirdPlat", "cancel");
			}

			@Override
			public void onError(FacebookException arg0) {
				Log.i("ThirdPlat", "onError");
			}

			@Override
			public void onSuccess(Sharer.Result arg0) {
				Log.i("ThirdPlat", "onSuccess");
				Toast.makeText(instance, "sharing success", Toast.LENGTH_SHORT).show();
			}
			
		});
		
	}

	private void initSDK() {
		// runOnUiThread runs the block at once on the UI thread and queues it otherwise.
		// mInterstitialAd and mPushAgent are assigned only inside it, so PopAdvertised depends on
		// it having run.
		instance.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				/*
				 * 初始化Facebook sdk
				 */
				 FacebookSdk.sdkInitialize(instance);
				 loadAd();
				/*
				 * 初始化友盟推送
				 */
				 FacebookSdk.sdkInitialize(instance);
				 mPushAgent = PushAgent.getInstance(instance);
				 // The registration callback logs the device token; the new Handler() there binds
				 // to the looper of the thread that calls onRegistered.
				 mPushAgent.enable(new IUmengRegisterCallback() {
					
					@Override
					public void onRegistered(final String registrationId) {
					    new Handler().post(new Runnable(){
					    	@Override
					    	public void run(){
					    		  Log.d("device_token",registrationId);
					    	}
					    });
					}
				});
				 PushAgent.getInstance(instance).onAppStart();
				 
				
				// Logs one Base64 SHA-1 digest for each signing certificate of the named package;
				// if that package is not installed or the digest is unavailable, the exception is
				// swallowed and nothing is logged.
				try {
					PackageInfo info = instance.getPackageManager().getPackageInfo("com.example.drift", PackageManager.GET_SIGNATURES);
					for (Signature signature : info.signatures) {
						MessageDigest md = MessageDigest.getInstance("SHA");
						md.update(signature.toByteArray());
						Log.d("KeyHash:", Base64.encodeToString(md.digest(), 0));
					}
				} catch (PackageManager.NameNotFoundException e) {
				} catch (NoSuchAlgorithmException e) {
				}
			}
		});
		Log.e(TAG, "initSDK");
	}

	public void Pay(float money,String productname) {	
		instance.runOnUiThread(new Runnable() {
			public void run() {
				
			}
		});
	}

	public void onResume() {
		
	}

	public void onPause() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onStop() {
		// stopAutoManage undoes enableAutoManage for this activity before disconnecting. The field
		// still holds the client afterwards, so Login will not build a new one; onStart connects it
		// again.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.stopAutoManage(instance);
			mGoogleApiClient.disconnect();
		}
	}

	public void onStart() {
		// Does nothing until Login has built the client; after that, each start reconnects the
		// same client.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	
	@Override
	public void quit() {
		  new Thread(new Runnable() {
			    @Override
			    public void run() {
			        // The work runs on a new thread that prepares its own Looper; finish asks the
			        // activity to close, and System.exit(0) then ends the process.
			        Looper.prepare();

			        instance.finish();
			        System.exit(0);

			        Looper.loop();       // Telling the program to run the current message queue.
			    }
			}).start();
	}

	@Override
	public void moregame() {
	}

	public void about() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	@Override
	public void PopAdvertised() {
		
		// Shows an ad only if one has finished loading. Otherwise it starts another load, unless one
		// is still running.
		instance.runOnUiThread(new Runnable() {
			public void run() {
				// displayInterstitial dereferences mInterstitialAd, which exists only once
				// initSDK's block has called loadAd.
				displayInterstitial();
				if(mPushAgent.isEnabled()){
					
				}else{
				}
			}
		});
	}

	
	/*
	 *  ad
	 */
	
	public void loadAd() {
		 // Create the interstitial.
		 mInterstitialAd = new InterstitialAd(instance);
		
		 // Each call builds a new InterstitialAd for the unit id from the string resource and
		 // requests an ad, discarding the previous instance held in the field.
		 mInterstitialAd.setAdUnitId(instance.getString(R.string.Interstitial_ad_unit_id));
		
		 // Create ad request.
		 if (!mInterstitialAd.isLoaded()) {
			 AdRequest adRequest = new AdRequest.Builder().build();
		   mInterstitialAd.loadAd(adRequest);
		 }
		 
		 // The listener is attached after the request is sent. onAdClosed calls loadAd, so closing
		 // a shown ad replaces the instance with a freshly requested one.
		 mInterstitialAd.setAdListener(new AdListener() {
			 @Override
			 public void onAdLoaded() {
			 }

			 @Override
			 public void onAdFailedToLoad(int errorCode) {
			 }
			 
			 @Override
			 public void onAdClosed() {
				 // when the ad is closed, load the next one
				 loadAd();
			 }
		 });
	}
	

	/**
	 * Unless an ad is still loading, every call, whether it shows an ad or not, replaces
	 * mInterstitialAd with a new instance and request.
	 */
	public void displayInterstitial() {
		 // Three cases. A loaded ad is shown and then replaced by loadAd. An ad that is still
		 // loading returns with nothing changed. Otherwise, whether the load failed or never
		 // completed, loadAd starts a new request.
		 if (mInterstitialAd.isLoaded()) {
			 mInterstitialAd.show();
			 // When the shown ad later closes, its own listener calls loadAd again, replacing the
			 // instance this call creates below.
			 mInterstitialAd = null;
		  
		} else if (mInterstitialAd.isLoading()) {
			 return;
		}
		 loadAd();
	 }
	
	public void shared(String text,String imgPath){
		// Posts the text to Facebook through the Umeng ShareAction with a fixed title and store
		// link; the outcome goes to umShareListener, which only logs results.
		new ShareAction(instance)
		.setPlatform(SHARE_MEDIA.FACEBOOK)
		.setCallback(umShareListener)
		.withTitle("Temple Ninja Run")
		.withText(text)
		.withTargetUrl("https://play.google.com/store/apps/details?id=com.example.drift")
		.share();
	}
	
    /**
     * Google+游戏数据的事件从开发人员端主动丢出分数数据至Google服务器
     */
    public void initPhb(int rankvalue) {
        // Without a connected client the score is dropped; nothing is kept for a later submission.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            String LEADERBOARD_ID = instance.getResources().getString(R.string.leaderboard_high_score);
            Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID, rankvalue);
        }
    }
    /**
     * Google+游戏实时排行榜显示
     */
	public void showPhb(){
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			String LEADERBOARD_ID = instance.getResources().getString(R.string.leaderboard_high_score);
			// REQUEST_LEADERBOARD is the request code that tags the result of the leaderboard
			// screen when it returns to the activity.
			instance.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient ,LEADERBOARD_ID), REQUEST_LEADERBOARD);
		} else {
			Toast.makeText(instance, "Please Quit the game and login again", Toast.LENGTH_SHORT).show();
		}
	}
	
    /**
     * 谷歌登陆
     */
	public void initGoogleLogin() {
        // Builds the client only once. Later calls find the field set and do nothing, even if the
        // client has since disconnected.
        if (mGoogleApiClient == null) {
            builder = new GoogleApiClient.Builder(instance);
            // enableAutoManage ties connecting and disconnecting to the activity lifecycle and
            // routes unresolved connection failures to this listener.
            builder.enableAutoManage(instance, new GoogleApiClient.OnConnectionFailedListener() {

                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {

                    // With a resolution, the resolution screen is started with request code 0, and
                    // if its intent cannot be sent, a plain reconnect is tried instead. Without
                    // one, the Play services error dialog is shown.
                    if (connectionResult.hasResolution()) {
                        //判断 是否 可提供弹开页面
                        try {
                            connectionResult.startResolutionForResult(instance, 0);
                        } catch (IntentSender.SendIntentException e) {
                            mGoogleApiClient.connect();
                        }
                    } else {
                        //不能弹出界面提供错信息
                        GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), instance, 0).show();
                    }
                }
            })
              .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnectionSuspended(int cause) {
                	Toast.makeText(instance, "Successful user login", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onConnected(Bundle bundle) {
                    // Because the flag is cleared here, later reconnects, such as those after
                    // onStop and onStart, stay silent.
                    if (showLoginToast) {
                        Toast.makeText(instance, "Successful user login", Toast.LENGTH_SHORT).show();
                        showLoginToast = false;
                    }
                }
            }).addApi(Games.API).addScope(Games.SCOPE_GAMES)
              .addApi(Drive.API).addScope(Drive.SCOPE_FILE)
              .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN);
            mGoogleApiClient = builder.build();
            mGoogleApiClient.connect();
        }
    }
	/**
	 * 成就解锁
	 */
	public void initCj(String achievementname){
		// Achievements are cumulative: each recognised name unlocks its own tier and every tier
		// before it in the order little, good, nice, amazing, excelent. For example, "nice_ninja"
		// unlocks three achievements. Unknown names, and calls without a connected client, do
		// nothing.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {			
			if ("little_ninja".equals(achievementname)) {
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_little_ninja));
			}else if("good_ninja".equals(achievementname)){
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_little_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_good_ninja));
			}else if("nice_ninja".equals(achievementname)){
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_little_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_good_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_nice_ninja));
			}else if("amazing_ninja".equals(achievementname)){
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_little_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_good_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_nice_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_amazing_ninja));
			}else if("excelent_ninja".equals(achievementname)){
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_little_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_good_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_nice_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_amazing_ninja));
				Games.Achievements.unlock(mGoogleApiClient , instance.getResources().getString(R.string.achievement_excelent_ninja));
			}
		}
	}
	
	/**
	 * google+成就显示
	 */
	public void showCj(){
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			instance.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENTS);
		} else {
			Toast.makeText(instance, "Please Quit the game and login again", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void Rank() {
		// Leaderboard work runs on the UI thread, because showPhb either starts an activity or
		// shows a toast.
		instance.runOnUiThread(new Runnable() {
			public void run() {
				showPhb();
			}
		});	
	}

	@Override
	public void Login() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				initGoogleLogin();
			}
		});	
	}

	@Override
	public void Achievement() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				showCj();
			}
		});	
	}

	@Override
	public void JoinRankInt(String rankname, int rankvalue) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				// initPhb submits rankvalue to the board named by the leaderboard_high_score
				// resource; the board is the same whatever rankname is passed.
				initPhb(rankvalue);
			}
		});	
	}

	@Override
	public void JoinRankFloat(String rankname, float rankvalue) {
		
	}

	@Override
	public void CompleteAchievement(String achievementname) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				initCj(achievementname);
			}
		});	
	}
	
	@Override
	public void Share( String share_text, String image_path) {
		
		this.share_text=share_text;
		this.image_path=image_path;
		
		// Posting through mHandler instead of calling shared directly runs the share on the
		// handler's thread; the arguments travel in the fields set above, not in the message.
		Message msg = new Message();
		msg.what=2;
		mHandler.sendMessage( msg );
	}
	/**
	 * check whether some package has been installed
	 */
	public boolean isPackageExists(String packagename){
		// Scans every installed application and logs each package name. It returns true at the
		// first exact match, and false when none matches or the list is empty.
		final PackageManager packageManager = instance.getPackageManager();
		List<ApplicationInfo> pinfo = packageManager.getInstalledApplications(0);
		for(ApplicationInfo info : pinfo){
			Log.d("","####package name : " + info.packageName);
			if(info.packageName.equals(packagename)) {
				return true;
			}
		}
		return false;
	}
}
