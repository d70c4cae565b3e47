/*
 * Lets a signed-in user view and edit their profile. On creation it binds the form views, then
 * starts three independent asynchronous POSTs: one loads the current profile into the form, and
 * two fill the grade and education picker lists. Each request carries the session sign from User
 * as an ASPXAUTH header. The loaded UserInfoBean and the chosen grade and degree ids are the state
 * shared between loading, the pickers and submission. Submission checks the ID card and email
 * locally, sends every field with the account to the update endpoint, and closes the screen when
 * the server answers with type 1.
 */
package com.example.module.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.pickerview.TimePickerView;
import com.example.module.common.utils.PickerUtil;
import com.example.module.common.utils.Validator;
import com.example.module.me.R;
import com.example.module.me.bean.GetDegreeBean;
import com.example.module.me.bean.UserInfoBean;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人信息修改；
 */

public class ChangeUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backRat;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RadioButton boy, girl;
    private EditText name_userinfo,//姓名
            GroupId_userinfo,//组织机构
            IdCard_userinfo,//身份证
            Email_userinfo,//邮箱
            Business_userinfo,//职务
            Nation_userinfo,//民族
            Party_userinfo,//政治面貌
            Tel_userinfo;//电话
    private TextView sex_userinfo,//现性别
            sex_userinfom,
            Birthday_userinfo,//生日
            Grade_userinfo,//现等级
            Degree_userinfo;//现学历
    private Button submitBT;
    RelativeLayout groupname_Rlayout;
    /**
     * Profile as last loaded by GetUserInfo; it stays null until that request succeeds, and
     * UserInfo refuses to submit while it is null.
     */
    private UserInfoBean userInfoBean;
    private LinearLayout userinfo_Gradelayout,//等级布局
            userinfo_degreelayout,//学历布局
            userinfo_birthlayout;//生日布局
    /**
     * Display names for the picker wheels. Each index matches the bean at the same index in
     * DegreeBeenlist or GradeBeenlist, because a name and its bean are appended together and only
     * when the name is non-empty.
     */
    private List<String> Degree_list = new ArrayList<>(),//学历
            GetGrade_list = new ArrayList<>();//等级
    /**
     * Date pattern and picker mode for the birthday picker, both set in initview; yyyy-MM-dd
     * matches what GetUserInfo writes into the birthday field.
     */
    String format = "";
    TimePickerView.Type type = null;
    List<GetDegreeBean> DegreeBeenlist = new ArrayList<>(),
            GradeBeenlist = new ArrayList<>();
    /**
     * Ids sent as Grade and Degree on submit; -1 means none was loaded or chosen, and it is sent
     * as the text "-1".
     */
    int degreeCode = -1;
    int GradeCode = -1;

    TextView  titieTv ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // initview must run first, since the request callbacks started by initData write into the
        // views it looks up.
        initview();
        initData();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pull-to-refresh is enabled each time the screen starts, and a successful GetUserInfo
        // disables it again.
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initview() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.message_swipeRefreshLayout);
        // The spinner shows from the start and is stopped by either GetUserInfo callback.
        swipeRefreshLayout.setRefreshing(true);
        type = TimePickerView.Type.YEAR_MONTH_DAY;
        format = "yyyy-MM-dd";
        boy = (RadioButton) findViewById(R.id.boy_userinfo);
        girl = (RadioButton) findViewById(R.id.girl_userinfo);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        name_userinfo = (EditText) findViewById(R.id.name_userinfo);
        GroupId_userinfo = (EditText) findViewById(R.id.GroupId_userinfo);
        groupname_Rlayout = (RelativeLayout) findViewById(R.id.groupname_Rlayout);
        IdCard_userinfo = (EditText) findViewById(R.id.IdCard_userinfo);
        Email_userinfo = (EditText) findViewById(R.id.Email_userinfo);
        titieTv =  (TextView) findViewById(R.id.titieTv);
        Grade_userinfo = (TextView) findViewById(R.id.Grade_userinfo);
        Business_userinfo = (EditText) findViewById(R.id.Business_userinfo);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        sex_userinfo = (TextView) findViewById(R.id.sex_userinfo);
        Nation_userinfo = (EditText) findViewById(R.id.Nation_userinfo);
        Degree_userinfo = (TextView) findViewById(R.id.Degree_userinfo);
        Party_userinfo = (EditText) findViewById(R.id.Party_userinfo);
        Birthday_userinfo = (TextView) findViewById(R.id.Birthday_userinfo);
        Tel_userinfo = (EditText) findViewById(R.id.Tel_userinfo);
        Tel_userinfo.setInputType(InputType.TYPE_CLASS_PHONE);
        submitBT = (Button) findViewById(R.id.submitBT);
        userinfo_birthlayout = (LinearLayout) findViewById(R.id.userinfo_birthlayout);
        userinfo_degreelayout = (LinearLayout) findViewById(R.id.userinfo_degreelayout);
        userinfo_Gradelayout = (LinearLayout) findViewById(R.id.userinfo_Gradelayout);
        titieTv.setText("个人信息修改");

        // This activity's own onClick tells the three picker rows apart by view id.
        userinfo_birthlayout.setOnClickListener(this);
        userinfo_degreelayout.setOnClickListener(this);
        userinfo_Gradelayout.setOnClickListener(this);
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeUserInfoActivity.this.finish();
            }
        });

    }

    private void initData() {
        // The three requests run concurrently in no fixed order; a picker opened before its list
        // arrives shows whatever has been added so far, possibly nothing.
        GetUserInfo();
        GetGradeList();
        GetDegreeList();
        submitBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo();
            }
        });

    }

    /**
     * Collects the form, validates it and hands it to getUpdateUserInfo. ID card and email are
     * checked only when non-empty, so blank values pass through; the first failing check shows a
     * toast and stops. Grade and Degree are sent as the stored ids, not as the displayed text.
     */
    private void UserInfo() {
        String Name = name_userinfo.getText().toString();
        String GroupId = GroupId_userinfo.getText().toString();
        String IdCard = IdCard_userinfo.getText().toString();
        String Email = Email_userinfo.getText().toString();
        String Grade = Grade_userinfo.getText().toString();
        String Business = Business_userinfo.getText().toString();
        String Nation = Nation_userinfo.getText().toString();
        String Degree = Degree_userinfo.getText().toString();
        String Party = Party_userinfo.getText().toString();
        String Birthday = Birthday_userinfo.getText().toString();
        String Tel = Tel_userinfo.getText().toString();//1是男，2是女
        if (userInfoBean == null) {
            Toast.makeText(this, "个人信息尚未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        String sex = userInfoBean.getSex();
        if (!TextUtils.isEmpty(IdCard)) {
            if (!Validator.isIDCard(IdCard)) {
                Toast.makeText(this, "身份证格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!TextUtils.isEmpty(Email)) {
            if (!Validator.isEmail(Email)) {
                Toast.makeText(this, "电子邮箱格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The sex code comes from the radio buttons: "1" when boy is checked, otherwise "2", so a
        // form with neither checked sends "2".
        if (boy.isChecked()) {
            getUpdateUserInfo(Name, GroupId, IdCard, Email, GradeCode + "", Business, "1", Nation, degreeCode + "", Party, Birthday, Tel);
        } else {
            getUpdateUserInfo(Name, GroupId, IdCard, Email, GradeCode + "", Business, "2", Nation, degreeCode + "", Party, Birthday, Tel);
        }


    }

    /**
     * 修改信息
     */
    public void getUpdateUserInfo(String Name, String GroupId, String IdCard, String Email, String Grade, String Business, String Sex, String Nation,
                                  String Degree, String Party, String Birthday, String Tel) {
        String url = "http://server.example/api/mobile/UpdateUserInfo?";
        // The session sign goes in as a header; the form fields and the logged-in account go in as
        // POST parameters.
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        final Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Account", User.getInstance().getUserAccount());
        stringMap.put("Name", Name);
        stringMap.put("GroupId", GroupId);
        stringMap.put("IdCard", IdCard);
        stringMap.put("Email", Email);
        stringMap.put("Grade", Grade);
        stringMap.put("Business", Business);
        stringMap.put("Sex", Sex);
        stringMap.put("Nation", Nation);
        stringMap.put("Degree", Degree);
        stringMap.put("Party", Party);
        // "选择" is the placeholder GetUserInfo puts in the birthday field when no birthday is
        // stored, so it is sent as an empty string instead.
        if ("选择".equals(Birthday)) {
            stringMap.put("Birthday", "");
        } else {
            stringMap.put("Birthday", Birthday);
        }
        stringMap.put("Tel", Tel);
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build()
                , new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        HttpResult httpResult = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // Type 1 means the update was accepted, and the screen then closes; any
                        // other type shows the server's message when one is given.
                        if (httpResult.getType() == 1) {
                            //成功
                            showToast("修改成功");
                            //finishactivity
                            ChangeUserInfoActivity.this.finish();
                        } else {
                            //fail
                            if (httpResult.getMessage() != null) {
                                String message = httpResult.getMessage();
                                Toast.makeText(ChangeUserInfoActivity.this, message, Toast.LENGTH_SHORT).show();

                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Transport failure: the detail is logged and the user gets a generic
                        // failure toast.
                        LogUtils.e("getUpdateUserInfo", info.getRetDetail());
                        showToast("修改失败");
                    }
                });
    }

    /**
     * Parses a full timestamp such as "1990-05-01 08:30:00"; text in any other shape makes parse
     * throw, which GetUserInfo catches.
     */
    Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(dateString);
    }

    /**
     * 个人信息
     */
    public void GetUserInfo() {
        String url = "http://server.example/api/mobile/GetUserInfo";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).build()
                , new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // The spinner is stopped and disabled half a second after a successful
                        // response; onFailure only stops it and leaves it enabled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                swipeRefreshLayout.setEnabled(false);
                            }
                        }, 500);
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        jsonObject.optString("Type");
                        // The profile is the Data object; a missing Data key makes getJSONObject
                        // throw, and none of the form filling below runs.
                        JSONObject object = jsonObject.getJSONObject("Data");

                        userInfoBean = JsonUitl.stringToObject(object.toString(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            name_userinfo.setText(userInfoBean.getUsername());
                            // The group row shows only when a group name exists; INVISIBLE keeps
                            // its space in the layout. The name fills the field whose text
                            // UserInfo sends as GroupId.
                            if (!TextUtils.isEmpty(userInfoBean.getGroupName())) {
                                GroupId_userinfo.setText(userInfoBean.getGroupName() + "");
                                groupname_Rlayout.setVisibility(View.VISIBLE);
                            } else {
                                groupname_Rlayout.setVisibility(View.INVISIBLE);
                            }
                            IdCard_userinfo.setText(userInfoBean.getIdCard());
                            // Moves the caret to the end of the pre-filled text; each editable
                            // field below gets the same treatment.
                            IdCard_userinfo.setSelection(IdCard_userinfo.getText().length());
                            Email_userinfo.setText(userInfoBean.getEmail());
                            Email_userinfo.setSelection(Email_userinfo.getText().length());
                            Business_userinfo.setText(userInfoBean.getUserZW());
                            Business_userinfo.setSelection(Business_userinfo.getText().length());
                            Nation_userinfo.setText(userInfoBean.getNation());
                            Nation_userinfo.setSelection(Nation_userinfo.getText().length());
                            // An empty grade becomes -1; otherwise the text must be an integer,
                            // e.g. "3" gives 3, or parseInt throws NumberFormatException.
                            GradeCode = TextUtils.isEmpty(userInfoBean.getGrade()) ? -1 : Integer.parseInt(userInfoBean.getGrade());
                            // The shown name is kept apart from the id; with no name, the
                            // placeholder "选择" appears.
                            if (TextUtils.isEmpty(userInfoBean.getGradeName())) {
                                Grade_userinfo.setText("选择");
                            } else {
                                Grade_userinfo.setText(userInfoBean.getGradeName());
                            }
                            degreeCode = TextUtils.isEmpty(userInfoBean.getDegree()) ? -1 : Integer.parseInt(userInfoBean.getDegree());
                            if (TextUtils.isEmpty(userInfoBean.getDegreeName())) {
                                Degree_userinfo.setText("选择");
                            } else {
                                Degree_userinfo.setText(userInfoBean.getDegreeName());
                            }
                            Party_userinfo.setText(userInfoBean.getParty());
                            Party_userinfo.setSelection(Party_userinfo.getText().length());
                            if (TextUtils.isEmpty(userInfoBean.getBirthday())) {
                                Birthday_userinfo.setText("选择");
                            } else {
                                Birthday_userinfo.setText(userInfoBean.getBirthday());
                            }
                            // The raw birthday is shown first. If it parses as a full timestamp
                            // such as "1990-05-01 08:30:00", it is replaced with "1990-05-01" to
                            // match the picker format; any parse failure leaves the raw text or
                            // the placeholder in place.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date = getDateWithDateString(userInfoBean.getBirthday());
                                Birthday_userinfo.setText(sdf.format(date));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Tel_userinfo.setText(userInfoBean.getTel());
                            Tel_userinfo.setSelection(Tel_userinfo.getText().length());
                            // A radio is checked only for "1" or "2"; any other value leaves both
                            // as the layout set them.
                            if ("1".equals(userInfoBean.getSex())) {
                                boy.setChecked(true);
                            }
                            if ("2".equals(userInfoBean.getSex())) {
                                girl.setChecked(true);
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        swipeRefreshLayout.setRefreshing(false);
                        showToast("获取个人信息失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each picker reports an index into its name list, and the same index picks the bean from
        // the parallel bean list, whose id becomes the code sent on submit. Example: if the server
        // returns three grades and the second has an empty name, the wheel lists two, and index 1
        // maps to the third grade.
        if (v.getId() == R.id.userinfo_Gradelayout) {
            hideSoftInput();
            PickerUtil.alertBottomWheelOption(this, (ArrayList<String>) GetGrade_list, new PickerUtil.OnWheelViewClick() {
                @Override
                public void onClick(View view, int postion) {
                    Grade_userinfo.setText(GetGrade_list.get(postion));
                    GetDegreeBean mmgetDegreeBean = GradeBeenlist.get(postion);
                    GradeCode = mmgetDegreeBean.getId();
                    Grade_userinfo.setTextColor(Color.parseColor("#666666"));
                }
            });
        }
        if (v.getId() == R.id.userinfo_degreelayout) {//学历
            hideSoftInput();
            PickerUtil.alertBottomWheelOption(this, (ArrayList<String>) Degree_list, new PickerUtil.OnWheelViewClick() {
                @Override
                public void onClick(View view, int postion) {
                    Degree_userinfo.setText(Degree_list.get(postion));
                    GetDegreeBean mgetDegreeBean = DegreeBeenlist.get(postion);
                    degreeCode = mgetDegreeBean.getId();
                    Degree_userinfo.setTextColor(Color.parseColor("#666666"));
                }
            });
        }
        if (v.getId() == R.id.userinfo_birthlayout) {//生日
            hideSoftInput();
            // The picker is given the field's current text, which may be the placeholder, and the
            // chosen date is written back using the yyyy-MM-dd format set in initview.
            PickerUtil.alertTimerPicker(this, type, format, Birthday_userinfo.getText().toString(), new PickerUtil.TimerPickerCallBack() {
                @Override
                public void onTimeSelect(String date) {
                    Birthday_userinfo.setText(date);
                }
            });
        }
    }

    @Override
    public void hideSoftInput() {
        // Hides the keyboard only when the input method is active and some view has focus, since
        // the window token is taken from the focused view.
        InputMethodManager imm = (InputMethodManager) ChangeUserInfoActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen && ChangeUserInfoActivity.this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(ChangeUserInfoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Loads education levels from Data.GroupInfoList. Entries with an empty name are skipped for
     * both lists, so picker indexes stay aligned with beans.
     */
    public void GetDegreeList() {
        String url = "http://server.example/api/mobile/GetDegreeList?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).build()
                , new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();
                        Log.e("GetDegreeList", result);
                        JSONObject jsonObject = new JSONObject(result);
                        jsonObject.optString("Type");
                        JSONObject object = jsonObject.getJSONObject("Data");
                        JSONArray jsonArray = object.getJSONArray("GroupInfoList");
                        List<GetDegreeBean> allDegreeBeans = JsonUitl.stringToList(jsonArray.toString(), GetDegreeBean.class);
                        DegreeBeenlist = new ArrayList<>();
                        for (int i = 0; i < allDegreeBeans.size(); i++) {
                            GetDegreeBean mgetDegreeBean = allDegreeBeans.get(i);
                            String userGroupName = mgetDegreeBean.getName();
                            if (!TextUtils.isEmpty(userGroupName)) {
                                DegreeBeenlist.add(mgetDegreeBean);
                                Degree_list.add(userGroupName);
                            }
                        }

                    }

                    // On failure nothing is added, so the degree picker stays empty unless an
                    // earlier load succeeded.
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                    }
                });
    }

    /**
     * Same parsing as GetDegreeList, filling the grade name and bean lists from the same
     * GroupInfoList shape.
     */
    public void GetGradeList() {
        String url = "http://server.example/api/mobile/GetGradeList?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).build()
                , new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();
                        Log.e("GetGradeList", result);
                        JSONObject jsonObject = new JSONObject(result);
                        jsonObject.optString("Type");
                        JSONObject object = jsonObject.getJSONObject("Data");
                        JSONArray jsonArray = object.getJSONArray("GroupInfoList");
                        List<GetDegreeBean> allGradeBeans = JsonUitl.stringToList(jsonArray.toString(), GetDegreeBean.class);
                        GradeBeenlist = new ArrayList<>();
                        for (int i = 0; i < allGradeBeans.size(); i++) {
                            GetDegreeBean mgetDegreeBean = allGradeBeans.get(i);
                            String userGroupName = mgetDegreeBean.getName();
                            if (!TextUtils.isEmpty(userGroupName)) {
                                GradeBeenlist.add(mgetDegreeBean);
                                GetGrade_list.add(userGroupName);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                    }
                });
    }
}
