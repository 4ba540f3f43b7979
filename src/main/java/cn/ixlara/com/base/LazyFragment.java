/*
 * Base fragment for ViewPager pages that delays data loading until the fragment is both created
 * and first shown, then maps later visibility changes to onLazyResume and onLazyPause. It caches
 * its inflated root view across view recreations, binds it with ButterKnife, and builds a
 * LoadingViewHelper over the subclass's content view for loading, error and no-data states. It
 * also records screen size, reports page start and end to the analytics agent, and cancels tagged
 * HTTP requests on destroy. Subclasses supply the layout, content view, request tag and the lazy
 * hooks.
 */
package cn.ixlara.com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.util.ConstantHolder;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

/**
 * 描述：承接的基本碎片类
 */
public abstract class LazyFragment extends Fragment {
    /**
     * Static, so all instances share one value: the simple class name of the most recently created
     * fragment of any subclass.
     */
    protected static String className = null;
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float screenDensity = 0;
    protected Context context = null;
    /**
     * Lets the first onResume pass without calling onLazyResume, since the first showing is
     * handled by onLazyLoad.
     */
    private boolean isFirstResume = true;
    /**
     * fragment的懒加载，主要是根据isVisibleToUser来判断fragment的显示状态；
     * 当ViewPager初始化或者切换的时候，首先ViewPager调用了下一个的setUserVisibleHint，
     * 然后再去回调了Fragment的onCreateView
     * 这个时候判断一下是否进行了预加载（默认预加载一个相邻页）
     * 以确保ViewPager预加载了下一个相邻页导致在未显示页面时就提前创建了View
     */
    private boolean isFirstVisibleHint = true;
    /**
     * Swallows the first invisible hint so it never triggers onLazyPause; only later false hints
     * call it.
     */
    private boolean isFirstInvisibleHint = true;

    /**
     * Set by the first tryLazyLoad call; the next call sees it and runs onLazyLoad.
     */
    private boolean isPrepared;
    private View rootView;
    private LoadingViewHelper loadingView = null;

    /**
     * 懒加载  尝试初始化数据
     */
    private synchronized void tryLazyLoad() {
        // Two-step gate: onActivityCreated and the first visible hint each call this, and
        // onLazyLoad runs on whichever comes second. Example: if the visible hint arrives before
        // the view exists, it only sets isPrepared and onActivityCreated then loads; for a
        // preloaded neighbour the order is reversed. Because isPrepared is never reset, any later
        // call loads again.
        if (isPrepared) {
            onLazyLoad();
        } else {
            isPrepared = true;
        }
    }


    protected abstract String getRequestTag();

    /**
     * 懒加载回调接口
     */
    protected abstract void onLazyLoad();

    /**
     * fragment显示时间
     */
    protected abstract void onLazyResume();


    /**
     * fragment不显示时间
     */
    protected abstract void onLazyPause();

    /**
     * 获取子类布局的主体View，方便LoadingView的回去作用区域
     */
    protected abstract View getContentView();

    /**
     * 获取父view
     */
    public View getParentView() {
        return rootView;
    }

    protected abstract int getLayoutId();

    /**
     * 获取托管activity的FragmentManager
     */
    protected final FragmentManager getActivityFragmentManager() {
        // Requires an attached fragment, since getActivity() is dereferenced directly.
        return getActivity().getSupportFragmentManager();
    }

    protected final void restoreLoadingView() {
        // Requires onViewCreated to have built loadingView, which happens only when getContentView
        // returned a view.
        loadingView.restore();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A negative layout id is rejected; zero and positive ids pass on to the inflater.
        if (getLayoutId() < 0)
            throw new RuntimeException("ContentViewLayoutID net be null");
        if (rootView == null) {
            // Inflated only once; later onCreateView calls reuse this view and its existing
            // ButterKnife bindings.
            rootView = inflater.inflate(getLayoutId(), null);
            Logger.e("parentView:" + rootView);
            // 依赖注入框架,尝试注入当前fragment
            try {
                // Binding failures are logged and rethrown unchecked, which aborts view creation.
                ButterKnife.bind(this, rootView);
            } catch (Exception e) {

                Logger.e("e:" + e.toString());
                throw new RuntimeException(e);
            }
        }

        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels requests carrying this fragment's tag before destruction; the unbind after super
        // clears the bound view fields.
        HttpFactory.getInstance().cancelRequest(getRequestTag());
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private child manager field to null by reflection; a
            // missing or inaccessible field is rethrown as a RuntimeException, so the field name
            // must match the support library in use.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported under the hosting activity's canonical class name, pairing with the
        // page start in onResume.
        MobclickAgent.onPageEnd(getActivity().getClass().getCanonicalName().toString());

        // Only a fragment currently marked user-visible is paused, so hidden pages stay silent
        // when the activity pauses.
        if (getUserVisibleHint()) {
            onLazyPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getActivity().getClass().getCanonicalName().toString()); // 统计页面


        if (isFirstResume) {
            isFirstResume = false;
        } else {
            // Later resumes call onLazyResume only for the visible page, mirroring onPause.
            if (getUserVisibleHint()) {
                onLazyResume();
            }
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a content view, loadingView stays null and every show method below throws.
        if (getContentView() != null)
            loadingView = new LoadingViewHelper(getContentView());

        // Screen size in pixels and density are read from the default display each time the view
        // is created.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible hint goes to the lazy-load gate, later visible hints resume, and later
        // invisible hints pause; for example, the sequence false, true, false, true yields
        // nothing, the gate, onLazyPause, then onLazyResume.
        if (isVisibleToUser) {
            if (isFirstVisibleHint) {
                isFirstVisibleHint = false;
                tryLazyLoad();

            } else {
                onLazyResume();
            }
        } else {
            if (isFirstInvisibleHint) {
                isFirstInvisibleHint = false;

            } else {
                onLazyPause();
            }
        }

    }

    protected final void showErrorView(int type, String title, String hint, DebouncedClickListener clickListener) {
        if (loadingView != null) {
            // -1 is passed as the image id unless type equals ConstantHolder.value, which selects
            // the empty-message image for the current theme.
            int imgResId = -1;
            if (type == ConstantHolder.value) {
                imgResId = IMReadApplication.darkTheme ? R.mipmap.msg_empty_dark : R.mipmap.msg_empty_light;
            }

            loadingView.showError(imgResId, title, hint, clickListener);
        } else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }


    /**
     * 显示loading view 主要显示网络错误
     */
    protected final void showNetworkError(DebouncedClickListener clickListener) {
        if (loadingView != null) {
            int imgResId;
            // The image follows the app's dark-theme flag, and the title and hint are fixed
            // network-failure strings.
            imgResId = IMReadApplication.darkTheme ? R.mipmap.dark_net_error : R.mipmap.light_net_error;
            loadingView.showError(imgResId, getResources().getString(R.string.expert_network_fail_again), getResources().getString(R.string.retry_loading), clickListener);
        } else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }


    /**
     * 显示loading view 主要显示加载状态
     */
    protected final void showLoadingView(String msg) {
        if (loadingView != null) {
            loadingView.showLoading(msg);
        } else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }

    /**
     * 显示loading view 主要显示加载数据空的情况下
     */
    protected final void showNoDataView(String title, String hint, DebouncedClickListener clickListener) {
        if (loadingView != null) {
            int imgResId;
            imgResId = IMReadApplication.darkTheme ? R.mipmap.dark_no_data : R.mipmap.light_no_data;
            loadingView.showError(imgResId, title, hint, clickListener);
        } else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }


}
