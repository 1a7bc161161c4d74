/*
 * Collects an account number and a reason, checks them, asks for confirmation in a dialog and
 * sends them through LoginApi.sendFeedback with type "3". Views are looked up in initView and
 * wired in initData, so initData depends on initView having run first. The submit button starts
 * the chain validateAndSubmit, showConfirmDialog, submitFeedback, and the request's callback
 * closes the screen on success.
 */
package com.jalradex.login.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalradex.commonbase.act.CommonActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.PhoneUtils;
import app.res.ids.util.ToastUtils;
import com.obtavio.northworld.R;
import app.res.user.api.LoginApi;
import app.res.user.dialog.ConfirmDialog;

/**
 * 功能：账号注销
 */
@Route(path = "/login/account/clear")
public class AccountClearAct extends CommonActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_clear;
    }

    public EditText phoneInput;
    /**
     * Each input has two counters: the limit view shows the current length and the total view the
     * fixed maximum.
     */
    public TextView phoneLimit;
    public TextView phoneTotal;
    public EditText problemInput;
    public TextView problemLimit;
    public TextView problemTotal;
    public TextView commitButton;
    /**
     * Read only once in initInputLimits, so changing these afterwards does not move the caps
     * already applied.
     */
    public int phoneMaxLength = 11;
    public int problemMaxLength = 300;

    @Override
    public void initView(Bundle savedInstanceState) {
        phoneInput = findViewById(R.id.et_account_clear_phone);
        phoneLimit = findViewById(R.id.tv_account_clear_phone_limit);
        phoneTotal = findViewById(R.id.tv_account_clear_phone_total);
        problemInput = findViewById(R.id.et_account_clear_problem);
        problemLimit = findViewById(R.id.tv_account_clear_problem_limit);
        problemTotal = findViewById(R.id.tv_account_clear_problem_total);
        commitButton = findViewById(R.id.rtv_account_clear_commit);
    }

    @Override
    public void initData() {
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        initInputLimits();
    }

    /**
     * 校验数据,并提交
     */
    public final void validateAndSubmit() {
        String phone = phoneInput.getText().toString();
        String problem = problemInput.getText().toString();
        // An empty phone or one rejected by PhoneUtils.isValid stops here; the reason is checked
        // only after the phone passes, so one tap shows at most one message.
        if (phone.equals("") || !PhoneUtils.isValid(phone)) {
            ToastUtils.show("请输入应用账号");
            return;
        }
        if (problem.equals("")) {
            ToastUtils.show("请输入具体内容");
            return;
        }
        showConfirmDialog();
    }

    /**
     * 显示提示对话框
     */
    public final void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The fields are read again at confirm time rather than reused from
                // validateAndSubmit, and the reason gets a fixed label in front to mark it as a
                // cancellation request.
                submitFeedback(phoneInput.getText().toString(), "注销账号内容:" + problemInput.getText().toString());
            }
            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * 提交反馈
     */
    public final void submitFeedback(String mobile, String content) {
        // The callback acts only when the call succeeds and its tag equals "feedback", the string
        // passed as the last argument; otherwise nothing is shown and the screen stays open for
        // another try.
        LoginApi.sendFeedback(mobile, content, "3", new ResultCallback() {
            @Override
            public void onResult(ApiResult apiResult, Object tag) {
                if (apiResult.isSucceed() && tag.equals("feedback")) {
                    ToastUtils.show("提交成功");
                    finish();
                }
            }
        }, "feedback");
    }

    /**
     * 设置输入参数
     */
    @SuppressLint("SetTextI18n")
    public final void initInputLimits() {
        // setFilters replaces any earlier filters, so the length caps are the only ones applied;
        // anything typed or pasted past 11 or 300 characters is cut at the cap.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneMaxLength)});
        problemInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(problemMaxLength)});
        phoneTotal.setText(phoneMaxLength + "");
        problemTotal.setText(problemMaxLength + "");
        // Updated after every change, e.g. three digits make the phone limit show "3" beside "11";
        // before the first edit it keeps its layout text.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneLimit.setText(s.length() + "");
            }
        });
        problemInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                problemLimit.setText(s.length() + "");
            }
        });
    }

    /**
     * 特殊字符过滤
     */
    private InputFilter inputFilter = new InputFilter() {
        // Matches any character that is not an ASCII letter, digit, underscore or a CJK ideograph
        // from U+4E00 to U+9FA5.
        public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole source is scanned, and one bad character rejects the entire insertion:
            // pasting "ab c" returns "" because of the space, while "abc" returns null and is
            // kept.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    };
}
