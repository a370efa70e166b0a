/*
 * Every screen subclasses this with its own binding type: onCreate(Bundle) inflates the layout
 * whose id the subclass returns from onCreate(), keeps the binding in mDataBinding, then calls
 * initView and initData in that order. Clicks, item clicks and item-child clicks all arrive here
 * and are handed to overridable callbacks that do nothing by default. The progress dialog is held
 * in one field, so at most one is open at a time.
 */
package flc.ast;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IntentUtil;

/**
 * Base of every screen: binds the layout that onCreate() names, then runs initView and initData.
 * Clicks go to onClickCallback, adapter item and item-child clicks to onItemClickCallback.
 */
public abstract class BaseAc<T extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    protected Context mContext;
    protected T mDataBinding;
    private ProgressDialog mProgressDialog;

    /**
     * Returns the layout resource id to bind; it overloads the lifecycle onCreate(Bundle), which
     * calls it.
     */
    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // utilcodex is used from background work too; it must learn the app on the main thread.
        Utils.init(getApplication());
        mContext = this;
        // Must come before initView, since subclasses reach their views through mDataBinding
        // there.
        mDataBinding = DataBindingUtil.setContentView(this, onCreate());
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Item-child clicks share the item-click callback, so overriders tell the two apart by
        // view.getId().
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    public void showDialog(String msg) {
        // Closing any open dialog first keeps the field from losing track of one still showing.
        dismissDialog();
        mProgressDialog = ProgressDialog.show(this, null, msg);
    }

    public void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void getStartEvent1(View container) {
        EventStatProxy.getInstance().statEvent1(this, container);
    }

    public void startActivity(Class<?> cls) {
        startActivity(IntentUtil.getIntent(this, cls));
    }
}
