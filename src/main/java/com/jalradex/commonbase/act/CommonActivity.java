/*
 * Base activity that reports itself to AppManager when created and when destroyed, and sets the
 * layout before calling the subclass hooks. It also owns at most one privacy agreement dialog.
 * showAgreementDialog builds and shows the dialog, and either button clears the agreementDialog
 * field. A non-null field therefore means the dialog is still unanswered, which isShowingDialog
 * and onResumeCheck rely on.
 */
package com.jalradex.commonbase.act;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.res.ids.AppManager;

/**
 * Activity 基类
 * onCreate: setContentView(getLayoutId()), then initView(savedInstanceState), then initData().
 */
public abstract class CommonActivity extends AppCompatActivity {

    /** 隐私协议对话框（未作答时保留） */
    private AlertDialog agreementDialog;

    /** 布局资源 id */
    public abstract int getLayoutId();

    /** 查找控件、注入参数 */
    public abstract void initView(Bundle savedInstanceState);

    /** 初始化数据与事件 */
    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // The layout must be set before initView, so subclasses can find their views there.
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps an unanswered dialog's window from outliving the
        // activity.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * 隐私协议对话框
     *
     * @param texts    [0] 标题，[1..n-3] 正文各段，[n-2] 同意按钮，[n-1] 不同意按钮
     * @param agree    同意后执行（同意状态已记录）
     * @param disagree 不同意后执行
     */
    public void showAgreementDialog(String[] texts, final Runnable agree, final Runnable disagree) {
        // Does not stack a second dialog over a visible one, and does not show on an activity that
        // is finishing. A dialog that is held but hidden gets replaced.
        if (isShowingDialog() || isFinishing()) {
            return;
        }
        // Null texts count as empty. With five texts, [0] is the title, [1] and [2] are joined
        // with no separator as the message, [3] labels agree and [4] labels disagree.
        int n = texts == null ? 0 : texts.length;
        StringBuilder message = new StringBuilder();
        for (int i = 1; i < n - 2; i++) {
            message.append(texts[i]);
        }
        String agreeText = n > 1 ? texts[n - 2] : null;
        String disagreeText = n > 2 ? texts[n - 1] : null;
        agreementDialog = new AlertDialog.Builder(this)
                .setTitle(n > 0 ? texts[0] : "")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(agreeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field is cleared before the callback, so onResumeCheck never reshows
                        // an answered dialog. Agreement is recorded before agree runs, so the
                        // callback already sees it.
                        agreementDialog = null;
                        AppManager.getInstance().setPrivacyAgreed(CommonActivity.this, Boolean.TRUE);
                        if (agree != null) {
                            agree.run();
                        }
                    }
                })
                .setNegativeButton(disagreeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agreementDialog = null;
                        if (disagree != null) {
                            disagree.run();
                        }
                    }
                })
                .create();
        agreementDialog.show();
    }

    /**
     * 隐私协议对话框是否正在显示
     */
    public boolean isShowingDialog() {
        return agreementDialog != null && agreementDialog.isShowing();
    }

    /**
     * 回到前台时检查：未作答的隐私协议对话框重新显示
     */
    public void onResumeCheck() {
        // Shows again only a dialog that is still held (no button pressed) and currently hidden,
        // and never on a finishing activity. Callers decide when to invoke this.
        if (agreementDialog != null && !agreementDialog.isShowing() && !isFinishing()) {
            agreementDialog.show();
        }
    }
}
