/*
 * Shows a registration form, checks the input locally and posts the account, password, name and a
 * group id to the register endpoint, closing the screen on success. onCreate registers with
 * EventBus, binds views and click handlers, and starts an organisation-list request whose
 * non-empty names are collected into GetGroup_list. A GroupInfo event received on the main thread
 * sets groupId and the department text, and tapping the department field starts GroupActivity. The
 * EventBus registration made in onCreate is removed in onDestroy.
 */
package com.example.module.main.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module.common.activity.GroupActivity;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.GroupInfo;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.Validator;
import com.example.module.main.R;
import com.example.module.main.bean.GetDegreeBean;
import com.example.module_video.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity {
    /**
     * View references bound in initViews; they are null until onCreate has called it, so every
     * listener and callback that touches them depends on that order.
     */
    RelativeLayout backRat;
    RelativeLayout levelRat;
    Button verCodeBtn;
    EditText phoneEt;
    EditText nameEt;
    EditText idEt;
    TextView departTv;
    EditText accountEt;
    EditText userPwEt;
    EditText confirmPwEt;
    EditText verificationEt;
    Button register_Btn;
    TextView levelTv;



    /**
     * Selected group id; -1 means no group has been picked, and checkRegister then sends "758" as
     * the group instead.
     */
    int groupId = -1;

    List<GetDegreeBean> DegreeBeenlist = new ArrayList<>();
    /**
     * Replaced wholesale by the parsed GroupInfoList each time the group request succeeds; it
     * starts empty, so reads before any response see no groups.
     */
    List<GetDegreeBean> GetGroupList = new ArrayList<>();
    List<GroupInfo> groupInfoList;

    int levelCode = -1;

    private Context context;

    private List<String> GetGrade_list = new ArrayList<>();
    /**
     * Non-empty group names from the group response; names are appended, so each successful
     * request adds to whatever is already here.
     */
    private List<String> GetGroup_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Registered before any request starts so that a GroupInfo event can reach Event; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // initViews must run before loadDatas, which attaches listeners to levelTv and departTv,
        // and those are null until found here.
        initViews();
        loadDatas();
    }


    public void initViews(){
        verCodeBtn = (Button) findViewById(R.id.reg_verCodeBtn);
        phoneEt = (EditText) findViewById(R.id.reg_phoneEt);
        levelTv = (TextView) findViewById(R.id.reg_levelTv);
        idEt = (EditText) findViewById(R.id.reg_idEt);
        departTv = (TextView) findViewById(R.id.reg_departTv);
        nameEt = (EditText) findViewById(R.id.reg_nameEt);
        confirmPwEt = (EditText) findViewById(R.id.reg_confirmPwEt);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        accountEt = (EditText) findViewById(R.id.reg_accountEt);
        userPwEt = (EditText) findViewById(R.id.reg_userPwEt);
        verificationEt = (EditText) findViewById(R.id.reg_verificationEt);
        register_Btn = (Button) findViewById(R.id.register_Btn);
        levelRat = (RelativeLayout) findViewById(R.id.levelRat);

        verificationEt.setInputType(InputType.TYPE_CLASS_PHONE);//设置输入类型为电话号码
        phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);

        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });

        register_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("register", "register_Btn");
                // All validation is inside checkRegister; the request is sent only when every
                // check there passes.
                checkRegister();
            }
        });

        verCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSmgCode();
            }
        });
    }

    /**
     * 校验手机号
     */
    public void checkSmgCode(){
        // An empty number is reported first, so Validator.isMobile is only called on non-empty
        // text.
        String phoneone = phoneEt.getText().toString();
        if(TextUtils.isEmpty(phoneone)){
            ToastUtil.showToast("请输入手机号");
            return;
        }
        boolean isRight = Validator.isMobile(phoneone);

        if (!isRight) {
            Toast.makeText(this, "手机号格式不正确",Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void hideSoftInput()
    {
        // isActive alone does not say which view holds the keyboard, so a focused view is also
        // required; its window token identifies the window whose keyboard is hidden.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        View focus = getCurrentFocus();
        if (isOpen && focus != null) {
            imm.hideSoftInputFromWindow(focus
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void loadDatas(){
        levelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the level field dismisses the soft keyboard.
                hideSoftInput();
            }
        });

        //获取组织
        GetGroupList();

        departTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, GroupActivity.class);
                // Request code 1; this class sets the department from the GroupInfo event in Event
                // rather than from an activity result.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 组织选择插件
     * @param info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GroupInfo info){
        // ThreadMode.MAIN delivers this on the main thread, so the TextView can be updated
        // directly; the new groupId replaces the -1 default used by checkRegister.
        groupId = info.getUserGroupId();
        departTv.setText(info.getUserGroupName());
    }

    public void checkRegister(){
        // Values are trimmed, so spaces around a password are removed before the length check and
        // the confirmation comparison.
        String account = accountEt.getText().toString().trim();//账号
        String passWord = userPwEt.getText().toString().trim();//密码
        String confirmPw = confirmPwEt.getText().toString().trim();//确认密码
        String Name =  nameEt.getText().toString().trim();//姓名
        String departme = departTv.getText().toString().trim();//部门
        String sfz = idEt.getText().toString().trim();//身份证号
        String phone = phoneEt.getText().toString().trim();//手机号
        String level = levelTv.getText().toString().trim();//级别

        String verificationCode = verificationEt.getText().toString();

        // Checks run in a fixed order and stop at the first failure: account present, password
        // present, password length 6 to 16 inclusive, confirmation present and equal, then name.
        // Example: a 5-character password is rejected at the length check before the confirmation
        // is examined.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号码");
            return;
        } else if (TextUtils.isEmpty(passWord)) {
            showToast("请输入密码");
            return;
        }else if(passWord.length() < 6 || passWord.length() >16){
            showToast("密码长度必须为 6~16个字符");
            return;
        }
        else if(TextUtils.isEmpty(confirmPw)){
            showToast("请输入确认密码");
            return;
        }else if(!confirmPw.equals(passWord)){
            showToast("两次输入的密码不一致");
            return;
        }
        else if (TextUtils.isEmpty(Name)) {
            showToast("请输入姓名");
            return;
        }

        // Empty accounts returned above, so the format check always runs here; only an account
        // that passes Validator.isMobile reaches registerRequest, along with groupId or "758" when
        // no group is selected.
        if(!TextUtils.isEmpty(account)){
            boolean isRight = Validator.isMobile(account);
            if (!isRight) {
                Toast.makeText(this, "手机号格式不正确",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        //请求注册接口
        registerRequest(account, passWord, Name, groupId == -1 ? "758" : String.valueOf(groupId), phone);

    }

    /**
     * 注册
     * @param account
     * @param password
     * @param Name
     * @param GroupId
     * @param phone
     */
    public void registerRequest(String account, String password, String Name, String GroupId, String phone){
        // The fields go in the POST body via addParams; the sign header comes from the User
        // singleton, and the + "" turns a null sign into the text "null".
        String url = "http://api.example/api/mobile/Register?";
        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", User.getInstance().getSign() + "");
        Map<String, String> params = new HashMap<>();
        params.put("Account", account);
        params.put("PassWord", password);
        params.put("Name", Name);
        params.put("GroupId", GroupId);
        // doPostAsync returns at once; the Callback methods run later, when the response or
        // failure arrives.
        OkHttpUtil.Builder().build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url)
                                .addHeads(headers).addParams(params)
                                .build()
                        , new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                // The body is mapped to HttpResult; Type 401 shows the login-out
                                // dialog and stops before any result toast.
                                HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                                if(401 == result.getType()){
                                    DialogShowUtils.showLoginOutDialog(RegisterActivity.this);
                                    return;
                                }
                                // Type 1 counts as success and closes the screen; any other Type
                                // shows the server message, or nothing when that message is null.
                                if(result.getType() == 1){
                                    RegisterActivity.this.showToast("注册成功");
                                    RegisterActivity.this.finish();
                                }else{
                                    if(result.getMessage() != null){
                                        String message = result.getMessage();
                                        Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // Logs the raw detail and shows a generic failure toast.
                                Log.e("onFailure", info.getRetDetail());
                                RegisterActivity.this.showToast("注册失败");
                            }
                        });
    }

    //获取组织
    public void GetGroupList(){
        // Asks for groups with ParentId "1", sending the same sign header as registerRequest.
        String url = "http://api.example/api/mobile/GetGroupList?";
        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", User.getInstance().getSign() + "");
        Map<String, String> params = new HashMap<>();
        params.put("ParentId", "1");
        OkHttpUtil.Builder().build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url)
                                .addHeads(headers).addParams(params)
                                .build()
                        , new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                String result = info.getRetDetail();
                                // Parsed with org.json rather than HttpResult, so Type is read as
                                // a string and compared with "401".
                                JSONObject jsonObject = new JSONObject(result);
                                String type = jsonObject.optString("Type");
                                if("401".equals(type)){
                                    DialogShowUtils.showLoginOutDialog(RegisterActivity.this);
                                    return;
                                }
                                // getJSONObject and getJSONArray throw when Data or GroupInfoList
                                // is missing, which ends this callback before either list changes.
                                JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("GroupInfoList");
                                // GetGroupList is replaced, while names are appended to
                                // GetGroup_list; blank names are skipped, so three groups with one
                                // blank name add two entries.
                                GetGroupList = JsonUitl.stringToList(jsonArray.toString(), GetDegreeBean.class);
                                for (int i = 0; i < GetGroupList.size(); i++){
                                    GetDegreeBean mgetDegreeBean = GetGroupList.get(i);
                                    String userGroupName = mgetDegreeBean.getUserGroupName();
                                    if (!TextUtils.isEmpty(userGroupName)) {
                                        GetGroup_list.add(userGroupName);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {

                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Event from being delivered to a destroyed activity; the isRegistered check makes
        // the unregister conditional.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
