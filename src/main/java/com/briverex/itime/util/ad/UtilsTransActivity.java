/*
 * Hosts an ad in an activity with no open or close animation and relays its lifecycle to a
 * caller-supplied Callback. start stores the callback in a static slot and launches the activity.
 * onCreate moves the callback into the callbacks map, keyed by the activity instance, and the
 * lifecycle overrides, the touch dispatcher and the ad listeners look it up there. onCreate
 * prepares both a reward-video ad and a native ad, but loadAlternatingAd loads only one of them
 * per launch. Closing either ad, or clicking the native one, reports onAdDismissed and finishes
 * the activity; onDestroy forwards to the callback and removes its entry.
 */
package com.briverex.itime.util.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.ADSuyiRewardVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.briverex.itime.R;
import com.briverex.itime.ui.dialog.NativeAdDialog;
import com.briverex.itime.util.UmengEventUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilsTransActivity extends AppCompatActivity {

    /**
     * Holds the callback for each live instance, added in onCreate and removed in onDestroy. An
     * instance with no entry forwards nothing and gets only default behaviour.
     */
    private static final Map<UtilsTransActivity, Callback> callbacks = new HashMap<>();
    /**
     * Hand-off slot between start and onCreate. start sets it and the next onCreate reads and
     * clears it, so only one launch can be pending. A second start before that onCreate replaces
     * the first callback.
     */
    private static Callback pendingCallback;

    /**
     * Exposes the live map itself to code in this package.
     */
    static Map getCallbacks() {
        return callbacks;
    }

    private ADSuyiRewardVodAdInfo rewardInfo;

    /**
     * Builds the reward-video ad and its listener with the mute option set, but does not load it;
     * loadAlternatingAd decides whether it is loaded.
     */
    private void loadRewardAd() {

        rewardAd = new ADSuyiRewardVodAd(this);


        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder()
                .nativeAdPlayWithMute(true)
                .build();

        rewardAd.setLocalExtraParams(params);

        rewardAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adInfo) {
                // A click finishes the activity without calling onAdDismissed, unlike onAdClose.
                finish();

            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adInfo) {
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {

                LogUtils.d("onVideoCache...");
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adInfo) {

                // The caller is notified before finish, while this instance is still in callbacks;
                // onDestroy removes the entry later.
                Callback callback = callbacks.get(UtilsTransActivity.this);
                if (callback != null) {
                    callback.onAdDismissed();
                }
                finish();
            }

            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {

                LogUtils.d("onAdReceive...");
                // The ad is shown as soon as it arrives, with this activity as host.
                ADSuyiAdUtil.showRewardVodAdConvenient(UtilsTransActivity.this, adInfo);

            }

            @Override
            public void onAdFailed(ADSuyiError error) {

                // On failure the user sees a toast and the activity closes; the callback's
                // onAdDismissed is not invoked on this path.
                ToastUtils.showShort(getString(R.string.load_ad_failed));

                if (error != null) {
                    LogUtils.d("onAdFailed..." + error.toString());
                }

                finish();
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adInfo) {

                LogUtils.d("onReward...");
            }
        });
    }

    /**
     * Builds the native ad sized to the screen's pixel width; like loadRewardAd, it only prepares
     * the ad.
     */
    private void loadNativeAd() {
        int screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        nativeAd = new ADSuyiNativeAd(this);

        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(screenWidthPx, 0))
                .build();

        nativeAd.setLocalExtraParams(params);

        nativeAd.setListener(new ADSuyiNativeAdListener() {

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo nativeAdInfo) {

            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo nativeAdInfo) {

                // dialog stays null until onAdReceive delivers an ad, so every listener path
                // checks it before dismissing.
                if (dialog != null) {
                    dialog.dismiss();
                }

                Callback callback = callbacks.get(UtilsTransActivity.this);
                if (callback != null) {
                    callback.onAdDismissed();
                }
                finish();
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo nativeAdInfo) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                Callback callback = callbacks.get(UtilsTransActivity.this);
                if (callback != null) {
                    callback.onAdDismissed();
                }
                finish();
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo nativeAdInfo, ADSuyiError error) {

                LogUtils.d("onRenderFailed: " + error.toString());
                finish();


            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                // A null or empty list leaves dialog null and the activity open.
                if (list == null || list.isEmpty()) return;
                // Only the first ad in the list is used.
                dialog = new NativeAdDialog(UtilsTransActivity.this);
                dialog.setAd(list.get(0));

            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                ToastUtils.showShort(getString(R.string.load_ad_failed));
                if (adSuyiError != null) {
                    LogUtils.d("onAdFailed: " + adSuyiError.toString());

                    // The error is reported to analytics only when an error object was supplied.
                    UmengEventUtils.INSTANCE.trackNoAd(UtilsTransActivity.this, adSuyiError.getError());

                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });
    }


    /**
     * Native-ad dialog, created in onAdReceive and dismissed on click, close, failure or destroy.
     */
    NativeAdDialog dialog;
    private ADSuyiRewardVodAd rewardAd;
    private ADSuyiNativeAd nativeAd;


    // 激励视频广告与原生广告交替加载
    private void loadAlternatingAd() {
        // This stored flag, default true, picks which ad loads and is inverted on each call, so
        // launches alternate. On first launch it reads true, loads the reward ad and stores false;
        // the next launch loads the native ad and stores true.
        boolean r = SPUtils.getInstance().getBoolean("utils_key_reward_ad_type", true);
        if (r) {
            rewardAd.loadAd("your_reward_ad_pos_id");

        } else {
            nativeAd.loadAd("your_native_ad_pos_id");
        }
        // The flag flips right after the load request, whether or not that ad later succeeds.
        SPUtils.getInstance().put("utils_key_reward_ad_type", !r);
    }

    /**
     * Returns without starting anything when callback is null. configure may add extras or flags
     * to the intent before launch.
     */
    public static void start(@NonNull Activity activity, Consumer<Intent> configure, Callback callback) {
        if (callback == null) return;
        Intent intent = new Intent(activity, UtilsTransActivity.class);
        if (configure != null) {
            configure.accept(intent);
        }
        activity.startActivity(intent);
        // When start runs on the main thread, storing the callback after startActivity still comes
        // before the new activity's onCreate, which runs later on that thread.
        pendingCallback = callback;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the callback see each touch before normal dispatch. A true result consumes the
        // touch; false, or no callback, falls through to super.
        Callback callback = callbacks.get(this);
        if (callback == null) {
            return super.dispatchTouchEvent(ev);
        }
        boolean isProcessed = callback.onDispatchTouch(this, ev);
        // isProcessed 为消费事件的标志
        if (isProcessed) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each lifecycle override calls super first and then forwards to the callback with this
        // activity.
        Callback callback = callbacks.get(this);
        if (callback == null) return;
        callback.onActivityResult2(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 取消启动动画
        overridePendingTransition(0, 0);

        // Before super.onCreate, the window is set not touchable and flagged to watch outside
        // touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // With no pending callback, for example when the system recreates the activity without
        // going through start, the activity finishes at once. super.onCreate is still required
        // before returning.
        Callback callback = pendingCallback;
        if (callback == null) {

            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Registering first means any lookup during onPreCreate, creation or onPostCreate already
        // finds this instance.
        callbacks.put(this, callback);
        // onPreCreate runs before super.onCreate and onPostCreate after it, so the caller can act
        // on both sides of the framework's creation step.
        callback.onPreCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        callback.onPostCreate(this, savedInstanceState);
        // Both ads must exist before loadAlternatingAd, which calls loadAd on one of them and
        // would throw NullPointerException on a null field.
        loadRewardAd();
        loadNativeAd();
        loadAlternatingAd();

        // Cleared only after setup, so a later onCreate without a new start finishes immediately.
        pendingCallback = null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without a callback this returns before dismissing the dialog. With one, onDestroy2 runs,
        // then the entry is removed and the dialog is dismissed.
        Callback callback = callbacks.get(this);
        if (callback == null) return;
        callback.onDestroy2(this);
        callbacks.remove(this);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // 取消关闭动画
        overridePendingTransition(0, 0);
        super.onPause();
        Callback callback = callbacks.get(this);
        if (callback == null) return;
        callback.onPause2(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Callback callback = callbacks.get(this);
        if (callback == null) return;
        callback.onRequestPermissionsResult2(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Callback callback = callbacks.get(this);
        if (callback == null) return;
        callback.onResume2(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Callback callback = callbacks.get(this);
        if (callback == null) return;
        callback.onSaveInstanceState2(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Callback callback = callbacks.get(this);
        if (callback == null) return;
        callback.onStart2(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Callback callback = callbacks.get(this);
        if (callback == null) return;
        callback.onStop2(this);
    }

    /**
     * Base class for callers. Every hook is a no-op, so subclasses override only what they need.
     * Hooks ending in 2 mirror the activity methods of the same name and receive the activity
     * instance.
     */
    public static abstract class Callback {

        /**
         * @return 为要最终消费了该事件
         */
        public boolean onDispatchTouch(@NonNull UtilsTransActivity activity, MotionEvent ev) {
            // By default the touch is not consumed and reaches normal dispatch.
            return false;
        }

        /**
         * Called when an ad is closed, or a native ad is clicked, just before the activity
         * finishes.
         */
        public void onAdDismissed() {
        }

        public void onActivityResult2(@NonNull UtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onPreCreate(@NonNull UtilsTransActivity activity, @Nullable Bundle savedInstanceState) {
        }

        public void onPostCreate(@NonNull UtilsTransActivity activity, @Nullable Bundle savedInstanceState) {
        }

        public void onDestroy2(@NonNull UtilsTransActivity activity) {
        }

        public void onPause2(@NonNull UtilsTransActivity activity) {
        }

        public void onRequestPermissionsResult2(@NonNull UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        }

        public void onResume2(@NonNull UtilsTransActivity activity) {
        }

        public void onSaveInstanceState2(@NonNull UtilsTransActivity activity, Bundle outState) {
        }

        public void onStart2(@NonNull UtilsTransActivity activity) {
        }

        public void onStop2(@NonNull UtilsTransActivity activity) {
        }
    }
}
