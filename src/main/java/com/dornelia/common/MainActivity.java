/*
 * Unity host activity that forwards each lifecycle, result, permission and input callback to the
 * YDSDK and YDUniAdSDK singletons, and plays background music from an asset. onCreate starts both
 * SDKs, then a background thread polls a stored flag for up to about twelve seconds before running
 * SDK init and showing the floating view on the UI thread. The static player is shared by every
 * instance and the static methods. Pause and stop release it, and resume restarts it only when
 * checkBgMusic found the stored preference on. The back key goes through exit to the user plugin.
 */
package com.dornelia.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.common.decrypt_string;
import com.google.android.gms.AdManager;
import com.google.android.gms.Docking;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.report.td.TDEventContans;
import com.uniadsdk.utils.AdUtils;
import com.uniadsdk.utils.Consts;
import com.unity3d.player.UnityPlayerActivity;
import com.ydtx.rhsdk.IYDActivitySDKListener;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.plugin.YDUser;
import com.ydtx.rhsdk.utils.SimplePreference;
import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

import java.io.IOException;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Null means no player is active; startMusic uses this to choose between resuming a player and
	 * building a new one.
	 */
	private static MediaPlayer player;
	private static AssetManager assetManager;

	/**
	 * Only checkBgMusic sets this, and only to true. Nothing shown resets it to false, so it stays
	 * true for the life of the process.
	 */
	static boolean first = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Docking.fromActivityOnCreate(this);
		checkBgMusic(this);
		setYDRHSDKListener();
		YDSDK.getInstance().onCreate();
		YDUniAdSDK.getInstance().onCreate();
		String TAG = decrypt_string.decrypt(new int[]{34545, 164, 191, 184, 176, 181, 162, 181, 186});
		if (savedInstanceState != null) {
			// Activity 由系统重建时，重置初始化标记并重新初始化广告 SDK
			Log.e(TAG, decrypt_string.decrypt(new int[]{25770, 15353, 14055, 645, 39856, 6225, 6773, 12452, 14170, 12916, 412, 12452, 62823, 12421, 60273, 13775, 232, 235, 201, 222, 195, 220, 195, 222, 211}));
			// Stores -1 under Consts.KEY_IS_OK before the ad SDK is initialized again.
			SimplePreference.putInt(Consts.KEY_IS_OK, -1, YDSDK.getInstance().getApplication());
			YDUniAdSDK.getInstance().reInit(this);

		} else {
			Log.e(TAG, decrypt_string.decrypt(new int[]{37398, 52549, 49243, 62521, 27916, 63861, 52270, 65367, 59421, 7629, 50035, 84, 87, 117, 98, 127, 96, 127, 98, 111}));
		}

		// The wait runs off the UI thread so the sleeps below never block it; the result comes
		// back through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final int[] initFlagKey = new int[]{15029, 192, 219, 220, 212, 209, 234, 220, 198, 234, 218, 222};
				int isInit;
				boolean isOk = false;
				int timeOut = 0;
				// Polls every 500 ms until it reads 1 or 12000 ms have passed. That is at most 24
				// sleeps, about twelve seconds, before giving up.
				while (timeOut < 12000) {
					// The default of 1 means a missing key counts as ready, which ends the loop on
					// the first read.
					isInit = SimplePreference.getInt(decrypt_string.decrypt(initFlagKey), 1, YDSDK.getInstance().getApplication());
					if (isInit == 1) {
						isOk = true;
						break;
					} else {
						try {
							Thread.sleep(500);
							timeOut += 500;
						} catch (InterruptedException e) {
							e.printStackTrace();
							break;
						}
					}
				}

				// isOk is reassigned in the loop, so it is copied to a final local that the
				// Runnable below can capture.
				final boolean finalIsOk = isOk;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Both branches run the same init and floating view, so the SDK starts
						// either way. Only the timeout branch adds a report through AdUtils.
						if (finalIsOk) {
							YDSDK.getInstance().init(MainActivity.this);
							YDUniAdSDK.getInstance().setContext(MainActivity.this);
							YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
						} else {
							YDSDK.getInstance().init(MainActivity.this);
							YDUniAdSDK.getInstance().setContext(MainActivity.this);
							YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
							AdUtils.doTDCommonReport(TDEventContans.TD_EVENT_REQUEST_AD_CONFIG, decrypt_string.decrypt(new int[]{46912, 51, 36, 43, 57758, 15171, 15045, 53942}), decrypt_string.decrypt(new int[]{47081}));
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 平台SDK 监听回调
	 */
	private void setYDRHSDKListener() {
		YDSDK.getInstance().setSDKListener(new IYDActivitySDKListener() {
			@Override
			public void onLoginResult(String userInfo) {
			}

			@Override
			public void onAuthResult(UToken token) {
			}

			@Override
			public void onResult(int code, String msg) {
				// Code 4 reports result 1 with a fixed string, and code 5 reports result 0 with
				// the message. Other codes are ignored, and any exception from a report is only
				// printed.
				switch (code) {
					case 4:
						try {
							AdManager.getInstance().doLoginReport(decrypt_string.decrypt(new int[]{37864, 132, 135, 143, 129, 134, 183, 154, 141, 155, 157, 132, 156}), 1, decrypt_string.decrypt(new int[]{11508, 23183, 29601, 20196, 32363}));
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 5:
						try {
							AdManager.getInstance().doLoginReport(decrypt_string.decrypt(new int[]{37864, 132, 135, 143, 129, 134, 183, 154, 141, 155, 157, 132, 156}), 0, msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
				}
			}

			@Override
			public void onLogout() {

			}

			@Override
			public void onRealNameResult(URealNameInfo userInfo) {
			}

			@Override
			public void onCancelQuitResult() {

			}

			@Override
			public void onSureQuitResult() {
			}

			@Override
			public void onSwitchAccount() {

			}

			@Override
			public void onSwitchAccount(String accountContent) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		YDSDK.getInstance().onResume();
		YDUniAdSDK.getInstance().onResume();
		//播放音频
		if (first) {
			startMusic(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		YDSDK.getInstance().onPause();
		YDUniAdSDK.getInstance().onPause();
		// Releases the shared player so nothing plays while paused. The empty catch swallows any
		// error the player raises on reset or release.
		try {
			if (null != player) {
				player.reset();
				player.release();
				player = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		YDSDK.getInstance().onStop();
		YDUniAdSDK.getInstance().onStop();
		try {
			if (null != player) {
				player.reset();
				player.release();
				player = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		YDSDK.getInstance().onStart();
		YDUniAdSDK.getInstance().onStart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		YDSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		YDSDK.getInstance().onDestroy();
		YDUniAdSDK.getInstance().onDestory();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		YDSDK.getInstance().onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		YDSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 动态权限申请回调
	 *
	 * @param requestCode  请求码
	 * @param permissions  权限列表
	 * @param grantResults 请求结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		YDSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}

	//通知广告SDK用户有交互
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		YDUniAdSDK.getInstance().onScreenTouchEvent();
	}

	//将触摸事件及坐标传给广告SDK
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Move events also count as screen activity. Every event, whatever its action, is passed
		// on with its coordinates, and super still dispatches it to the game.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			YDUniAdSDK.getInstance().onScreenTouchEvent();
		}
		YDUniAdSDK.getInstance().onScreenTouchEventXY(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		// Super is never called here, so the default back handling of the activity does not run.
		// Exit is queued on the main thread through YDSDK.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			YDSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					exit();
				}
			});
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true marks every key-up as handled.
		return true;
	}

	public void exit() {
		String feature = decrypt_string.decrypt(new int[]{1168, 245, 232, 249, 228});
		// Calls exit on the user plugin only when the plugin reports support for the named
		// feature; otherwise back does nothing.
		if (YDUser.getInstance().isSupport(feature)) {
			YDUser.getInstance().exit();
		}
	}

	/**
	 * Builds and starts a new player without checking for an existing one and replaces the static
	 * reference. On IOException the new player is left unprepared.
	 */
	public void prepareMusic() {
		player = new MediaPlayer();
		assetManager = getAssets();
		String musicName = decrypt_string.decrypt(new int[]{23883, 42, 42, 101, 38, 59, 120});
		try {
			AssetFileDescriptor afd = assetManager.openFd(musicName);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Once this clears the reference, a later startMusic builds a new player. The argument is not
	 * used.
	 */
	public static void stopMusic(Context activity) {
		if (null != player) {
			player.reset();
			player.release();
			player = null;
		}
	}

	public static void startMusic(Context activity) {
		try {
			String musicName = decrypt_string.decrypt(new int[]{4678, 39, 39, 104, 43, 54, 117});
			// An existing player resumes where it stopped. Otherwise a new one is opened from the
			// asset, prepared synchronously and started.
			if (null != player) {
				player.start();
			} else {
				player = new MediaPlayer();
				assetManager = activity.getAssets();
				AssetFileDescriptor afd = assetManager.openFd(musicName);
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
						afd.getLength());
				afd.close();
				player.prepare();
				player.start();
				// After the first play-through ends, the track restarts and looping is switched
				// on, so later passes repeat without this callback.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						player.start();
						player.setLooping(true);
					}
				});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void checkBgMusic(Context activity) {
		// Reads from a private preferences file named after the package plus a fixed suffix. A
		// missing key reads as false.
		SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + decrypt_string.decrypt(new int[]{36269, 131, 219, 159, 131, 221, 193, 204, 212, 200, 223, 221, 223, 200, 203, 222}),
				Context.MODE_PRIVATE);
		boolean res = sharedPreferences.getBoolean(decrypt_string.decrypt(new int[]{37847, 181, 176, 186, 162, 164, 190, 180}), false);
		if (res) {
			first = true;
		}

	}
}
