package com.example.dooban.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.example.dooban.R;
import com.example.dooban.application.MyApplication;
import com.example.dooban.bean.MobNumbers;
import com.example.dooban.view.ToastUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    private static List<MobNumbers.PhoneContact> mContacts;

    // 联系人名称
    private static final int PHONE_DISPLAY_NAME_INDEX = 0;
    // 联系人电话
    private static final int PHONE_NUMBER_INDEX = 1;

    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
    private static String TAG = "GetPhoneContactsUtil";

    private static List<String> numberList = new ArrayList<>();

    private static String select = "((" + ContactsContract.Contacts.DISPLAY_NAME + " NOTNULL) AND ("
            + ContactsContract.Contacts.DISPLAY_NAME + " != '' ))";

    public static synchronized String getAppName(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo ai = pm.getPackageInfo(ctx.getPackageName(), 0).applicationInfo;
            int stringId = ai.labelRes;
            return ctx.getResources().getString(stringId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "快贴宝";
    }

    public static synchronized String getAppNameEn(Context ctx) {
        try {
            return ctx.getResources().getString(R.string.app_name_en);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "1.0.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
        ArrayList<String> pkgs = new ArrayList<String>();
        if (context == null) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("market://details?id="));
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            try {
                pkgName = infos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }
        return pkgs;
    }

    public static void toDial(Context context, String number) {
        Intent phoneDial = null;
        Uri uri = Uri.parse("tel:" + number);
        phoneDial = new Intent(Intent.ACTION_DIAL, uri);

        context.startActivity(phoneDial);

    }

    /* 获取app处于前台、后台、或者不存在状态，1为前台 2为后台 3为不存在 */
    public static int getAppSatus() {
        ActivityManager activityManager = (ActivityManager) MyApplication.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(2);

        if (!runningTasks.isEmpty() && runningTasks.get(0).topActivity.getPackageName()
                .equals("com.example.dooban")) {
            return 1;
        } else {
            for (ActivityManager.RunningTaskInfo ra : runningTasks) {
                if (ra.topActivity.getPackageName()
                        .equals("com.example.dooban"))
                    return 2;
            }
        }
        return 3;

    }

    /**
     * 程序是否在前台运行
     *
     * @return
     */
    public static boolean isForeground() {
        ActivityManager am = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (!taskInfo.isEmpty()) {
            ComponentName topActivity = taskInfo.get(0).topActivity;
            return topActivity.getPackageName().equals(MyApplication.getContext().getPackageName());
        }
        return false;
    }

    public static void closeAndroidPDialog() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 得到手机及SIM卡联系人信息
     */
    public static List<MobNumbers.PhoneContact> getPhoneContactsUtil(Context context, boolean showTip) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            //没有读联系人权限
            if (showTip) {
                ToastUtil.show("您没有该权限，请在权限管理开启权限");
            }
            return new ArrayList<>();
        }
        numberList.clear();
        mContacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();

        // 获取手机联系人    
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                //得到手机号码   
                String phoneNumber = phoneCursor.getString(PHONE_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                if (phoneNumber.length() < 11) {
                    continue;
                }
                if (phoneNumber.length() > 11) {
                    phoneNumber = StringUtil.checkPhoneNumber(phoneNumber);
                }
                //得到联系人名称   
                String contactName = phoneCursor.getString(PHONE_DISPLAY_NAME_INDEX);
                MobNumbers.PhoneContact contact = new MobNumbers.PhoneContact();
                contact.setName(contactName);
                if (StringUtil.empty(contactName)) {
                    contact.setName(phoneNumber);
                }
                contact.setNumber(phoneNumber);
                /*收集联系人信息*/
                if (!numberList.contains(phoneNumber)) {
                    numberList.add(phoneNumber);
                    mContacts.add(contact);
                }
            }

            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }

        //得到SIM卡联系人人信息  
        Uri uri = Uri.parse("content://icc/adn");
        phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                //得到手机号码   
                String phoneNumber = phoneCursor.getString(PHONE_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环   
                if (TextUtils.isEmpty(phoneNumber) || (phoneNumber == null))
                    continue;
                if (phoneNumber.length() > 11) {
                    phoneNumber = StringUtil.checkPhoneNumber(phoneNumber);
                }
                //得到联系人名称   
                String contactName = phoneCursor.getString(PHONE_DISPLAY_NAME_INDEX);
                MobNumbers.PhoneContact contact = new MobNumbers.PhoneContact();
                contact.setName(contactName);
                if (StringUtil.empty(contactName)) {
                    contact.setName(phoneNumber);
                }
                contact.setNumber(phoneNumber);
                /*收集联系人信息*/
                if (!numberList.contains(phoneNumber)) {
                    numberList.add(phoneNumber);
                    mContacts.add(contact);
                }
            }
            phoneCursor.close();
        }

        return mContacts;
    }


    public static List<MobNumbers.PhoneContact> fetchContactInformationV2(Context context, boolean showTip) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            //没有读联系人权限
            if (showTip) {
                ToastUtil.show("您没有该权限，请在权限管理开启权限");
            }
            return new ArrayList<>();
        }
        numberList.clear();
        mContacts = new ArrayList<>();
        List<MyContact> mListMy = new ArrayList<>();
        MyContact mContact;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID}, null, null, null);
            Log.e(TAG, "cursor: " + (cursor == null));
            if (cursor == null) {
                Log.e(TAG, "通讯录权限已拒绝，请在权限管理中开启");
                return mContacts;

            }
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                Cursor cursor2 = resolver.query(ContactsContract.Data.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                        null,
                        ContactsContract.Data.RAW_CONTACT_ID);
                mContact = new MyContact();
                while (cursor2 != null && cursor2.moveToNext()) {
                    String type = cursor2.getString(cursor2.getColumnIndex(ContactsContract.Contacts.Data.MIMETYPE));//当前这条记录所对应的是哪种类型的数据


                    if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(type)) {
                        String name = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                        mContact.setName(name);
                    }

                    if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(type)) {
                        int phoneType = cursor2.getInt(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                            String data = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!StringUtil.empty(data)) {
                                data = data.trim();
                                if (data.length() > 11) {
                                    data = StringUtil.checkPhoneNumber(data);
                                }
                            }
                            mContact.setMobile(data);

                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
                            String data = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!StringUtil.empty(data)) {
                                data = data.trim();
                                data = data.replace(" ", "").replace("-", "");
                            }
                            mContact.setHomeNum(data);
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK) {
                            String data = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!StringUtil.empty(data)) {
                                data = data.trim();
                                data = data.replace(" ", "").replace("-", "");
                            }
                            mContact.setJobNum(data);
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK) {
                            String data = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!StringUtil.empty(data)) {
                                data = data.trim();
                                data = data.replace(" ", "").replace("-", "");
                            }
                            mContact.setWorkFax(data);
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME) {
                            String data = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!StringUtil.empty(data)) {
                                data = data.trim();
                                data = data.replace(" ", "").replace("-", "");
                            }
                            mContact.setHomeFax(data);
                        } else {
                            String data = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!StringUtil.empty(data)) {
                                data = data.trim();
                                if (data.length() > 11) {
                                    data = StringUtil.checkPhoneNumber(data);
                                }
                            }
                            mContact.setOtherNum(data);
                        }
                    }

                    if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(type)) {
                        int emailType = cursor2.getInt(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                        if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_HOME) {
                            mContact.setHomeEmail(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)) + ";");
                        }
                        if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_MOBILE) {
                            mContact.setMobileEmail(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)) + ";");
                        }
                        if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_WORK) {
                            mContact.setWorkEmail(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)) + ";");
                        }
                        if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_OTHER) {
                            mContact.setOtherEmail(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)) + ";");
                        }

                    }
                    if (ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE.equals(type)) {
                        int eventType = cursor2.getInt(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));
                        if (eventType == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
                            mContact.setBirthday(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)));
                        }
                        if (eventType == ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY) {
                            String anniversary = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                        }
                    }
                    if (ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE.equals(type)) {
                        int chatType = cursor2.getInt(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL));
                        if (chatType == ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM) {
                            String aim = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
                        } else if (ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN == chatType) {
                            mContact.setMsnMsg("MSN:" + cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA)) + ";");
                        }

                        if (ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ == chatType) {
                            mContact.setInstantsMsg("QQ:" + cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA)) + ";");
                        }

                        if (ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE == chatType) {
                            mContact.setSkypeMsg("Skype:" + cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA)) + ";");
                        }
                        if (ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER == chatType) {
                            mContact.setJabberMsg("Jabber:" + cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA)) + ";");
                        }
                        if (ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ == chatType) {
                            mContact.setIcqMsg("ICQ:" + cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA)) + ";");
                        }
                        if (chatType == ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM) {
                            mContact.setAimMsg("AIM:" + cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA)) + ";");
                        }
                    }
                    if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(type)) {
                        int companyType = cursor2.getInt(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TYPE));
                        if (companyType == ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM) {
                            mContact.setCompany(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)));
                        }
                    }
                    if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(type)) {
                        int addrType = cursor2.getInt(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                        if (addrType == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK) {
                            mContact.setWorkAddress(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA)) + ";");
                        }
                        if (addrType == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME) {
                            mContact.setHomeAddress(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA)) + ";");
                        }
                        if (addrType == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER) {
                            mContact.setOtherAddress(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA)) + ";");
                        }
                    }
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                mListMy.add(mContact);
            }
            if (cursor != null) {
                cursor.close();
            }

            if (mListMy.size() > 0) {
                for (int i = 0; i < mListMy.size(); i++) {
                    MyContact contact = mListMy.get(i);
                    if (!StringUtil.empty(contact.getMobile())) {
                        addData(contact, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    }
                    if (!StringUtil.empty(contact.getHomeNum())) {
                        addData(contact, ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
                    }
                    if (!StringUtil.empty(contact.getJobNum())) {
                        addData(contact, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                    }
                    if (!StringUtil.empty(contact.getHomeFax())) {
                        addData(contact, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
                    }
                    if (!StringUtil.empty(contact.getWorkFax())) {
                        addData(contact, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
                    }
                    if (!StringUtil.empty(contact.getOtherNum())) {
                        addData(contact, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
                    }
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mContacts;
    }

    private static void addData(MyContact myContact, int index) {
        MobNumbers.PhoneContact contact = new MobNumbers.PhoneContact();
        if (index == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
            contact.setNumber(myContact.getMobile());
        } else if (index == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
            contact.setNumber(myContact.getHomeNum());
        } else if (index == ContactsContract.CommonDataKinds.Phone.TYPE_WORK) {
            contact.setNumber(myContact.getJobNum());
        } else if (index == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK) {
            contact.setNumber(myContact.getWorkFax());
        } else if (index == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME) {
            contact.setNumber(myContact.getHomeFax());
        } else {
            contact.setNumber(myContact.getOtherNum());
        }
        //邮箱
        String mail = "";
        if (!StringUtil.empty(myContact.getHomeEmail())) {
            mail = mail + myContact.getHomeEmail();
        }
        if (!StringUtil.empty(myContact.getWorkEmail())) {
            mail = mail + myContact.getWorkEmail();
        }
        if (!StringUtil.empty(myContact.getMobileEmail())) {
            mail = mail + myContact.getMobileEmail();
        }
        if (!StringUtil.empty(myContact.getOtherEmail())) {
            mail = mail + myContact.getOtherEmail();
        }
        contact.setMail(mail);

        //地址
        String address = "";
        if (!StringUtil.empty(myContact.getHomeAddress())) {
            address = address + myContact.getHomeAddress();
        }
        if (!StringUtil.empty(myContact.getWorkAddress())) {
            address = address + myContact.getWorkAddress();
        }
        if (!StringUtil.empty(myContact.getOtherAddress())) {
            address = address + myContact.getOtherAddress();
        }
        if (address.contains("\n")) {
            address = address.replace("\n", "");
        }
        contact.setAddress(address);

        //聊天号
        String im = "";
        if (!StringUtil.empty(myContact.getInstantsMsg())) {
            im = im + myContact.getInstantsMsg();
        }
        if (!StringUtil.empty(myContact.getIcqMsg())) {
            im = im + myContact.getIcqMsg();
        }
        if (!StringUtil.empty(myContact.getAimMsg())) {
            im = im + myContact.getAimMsg();
        }
        if (!StringUtil.empty(myContact.getJabberMsg())) {
            im = im + myContact.getJabberMsg();
        }
        if (!StringUtil.empty(myContact.getMsnMsg())) {
            im = im + myContact.getMsnMsg();
        }
        if (!StringUtil.empty(myContact.getSkypeMsg())) {
            im = im + myContact.getSkypeMsg();
        }
        contact.setInstantMessage(im);

        contact.setBirthday(myContact.getBirthday());
        contact.setCompany(myContact.getCompany());
        contact.setName(myContact.getName());
        if (StringUtil.empty(myContact.getName())) {
            contact.setName(contact.getNumber());
        }
        /*收集联系人信息*/
        if (!StringUtil.empty(contact.getNumber()) && !numberList.contains(contact.getNumber())) {
            numberList.add(contact.getNumber());
            mContacts.add(contact);
        }
    }

    /*验证通讯录权限，true有通讯录权限，false拒绝读取联系人*/
    public static boolean checkContactPermision(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID}, null, null, null);
            Log.e(TAG, "cursor: " + (cursor == null));
            if (cursor == null) {
                Log.e(TAG, "通讯录权限已拒绝，请在权限管理中开启");
                return false;
            }
            Log.e(TAG, "通讯录权限已通过");
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * @return
     * @description android版本
     */
    public static final String getOsInfo() {
        return Build.VERSION.RELEASE;
    }

    public static final String getPhoneModelWithManufacturer() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMac() {
        String macAddresss = null;
        Process process = null;
        LineNumberReader input = null;
        try {
            process = Runtime.getRuntime()
                    .exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(
                    process.getInputStream());
            input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddresss = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return macAddresss;
    }

    // get device info
    public static final String getPhoneMode() {
        return Build.MODEL;
    }

    /**
     * 应用是否处于前台状态状态
     *
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
    public static final boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测屏幕是否处于点亮状态,或者在后台挂起时手机处于休眠状态
     *
     * @param context
     * @return
     */
    public static final boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 检测应用程序栈
     *
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
    public static boolean stackResumed(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            ActivityManager.RunningTaskInfo task = tasks.get(0);
            if (task.baseActivity.getPackageName().equals(packageName) && task.numActivities > 1)
                return true;
        }
        return false;
    }

    /**
     * 判断应用是否运行在模拟器上
     *
     * @param context
     * @return
     */
    public static final boolean mayOnEmulator(Context context) {
        if (mayOnEmulatorViaBuild()) {
            return true;
        }
        if (mayOnEmulatorViaTelephonyDeviceId(context)) {
            return true;
        }
        if (mayOnEmulatorViaQEMU(context)) {
            return true;
        }
        return false;
    }

    private static final boolean mayOnEmulatorViaBuild() {
        if ((!TextUtils.isEmpty(Build.MODEL))
                && Build.MODEL.toLowerCase().contains("sdk")) {
            return true;
        }
        if ((!TextUtils.isEmpty(Build.MANUFACTURER))
                && Build.MANUFACTURER.toLowerCase().contains("unknown")) {
            return true;
        }
        if ((!TextUtils.isEmpty(Build.DEVICE))
                && Build.DEVICE.toLowerCase().contains("generic")) {
            return true;
        }
        return false;
    }

    public static String getDeviceId(Context context) {
        String mDeviceID = "";
        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    if (!StringUtil.empty(tm.getDeviceId())) {
                        mDeviceID = tm.getDeviceId();  //设备IMEI码
                    } else {
                        mDeviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                } else {
                    mDeviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }

            } else {
                mDeviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDeviceID;
    }

    private static final boolean mayOnEmulatorViaTelephonyDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }
        String imei = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            imei = telephonyManager.getDeviceId();
        }
        if (TextUtils.isEmpty(imei)) {
            return false;
        }
        for (int i = 0; i < imei.length(); i++) {
            char c = imei.charAt(i);
            if (c != '0') {
                return false;
            }
        }
        return true;
    }

    private static final boolean mayOnEmulatorViaQEMU(Context context) {
        String qemu = getProp(context, "ro.kernel.qemu");
        return "1".equals(qemu);
    }

    private static final String getProp(Context context, String property) {
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl
                    .loadClass("android.os.SystemProperties");
            // 参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = {String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);
            // 参数
            Object[] params = {property};
            String value = (String) get.invoke(SystemProperties, params);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getInterfaceVersionName(Context context) {
        return "3.0.0";
    }

    private static class MyContact {
        private String mobile;
        private String homeNum;
        private String jobNum;
        private String homeFax;
        private String workFax;
        private String homeEmail;
        private String mobileEmail;
        private String workEmail;
        private String otherEmail;
        private String msnMsg;
        private String instantsMsg;
        private String skypeMsg;
        private String jabberMsg;
        private String icqMsg;
        private String aimMsg;
        private String workAddress;
        private String homeAddress;
        private String otherAddress;
        private String birthday;
        private String company;
        private String name;
        private String otherNum;

        public String getOtherNum() {
            return otherNum;
        }

        public void setOtherNum(String otherNum) {
            this.otherNum = otherNum;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHomeNum() {
            return homeNum;
        }

        public void setHomeNum(String homeNum) {
            this.homeNum = homeNum;
        }

        public String getJobNum() {
            return jobNum;
        }

        public void setJobNum(String jobNum) {
            this.jobNum = jobNum;
        }

        public String getHomeFax() {
            return homeFax;
        }

        public void setHomeFax(String homeFax) {
            this.homeFax = homeFax;
        }

        public String getWorkFax() {
            return workFax;
        }

        public void setWorkFax(String workFax) {
            this.workFax = workFax;
        }

        public String getHomeEmail() {
            return homeEmail;
        }

        public void setHomeEmail(String homeEmail) {
            this.homeEmail = homeEmail;
        }

        public String getMobileEmail() {
            return mobileEmail;
        }

        public void setMobileEmail(String mobileEmail) {
            this.mobileEmail = mobileEmail;
        }

        public String getWorkEmail() {
            return workEmail;
        }

        public void setWorkEmail(String workEmail) {
            this.workEmail = workEmail;
        }

        public String getOtherEmail() {
            return otherEmail;
        }

        public void setOtherEmail(String otherEmail) {
            this.otherEmail = otherEmail;
        }

        public String getMsnMsg() {
            return msnMsg;
        }

        public void setMsnMsg(String msnMsg) {
            this.msnMsg = msnMsg;
        }

        public String getInstantsMsg() {
            return instantsMsg;
        }

        public void setInstantsMsg(String instantsMsg) {
            this.instantsMsg = instantsMsg;
        }

        public String getSkypeMsg() {
            return skypeMsg;
        }

        public void setSkypeMsg(String skypeMsg) {
            this.skypeMsg = skypeMsg;
        }

        public String getJabberMsg() {
            return jabberMsg;
        }

        public void setJabberMsg(String jabberMsg) {
            this.jabberMsg = jabberMsg;
        }

        public String getIcqMsg() {
            return icqMsg;
        }

        public void setIcqMsg(String icqMsg) {
            this.icqMsg = icqMsg;
        }

        public String getAimMsg() {
            return aimMsg;
        }

        public void setAimMsg(String aimMsg) {
            this.aimMsg = aimMsg;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public String getOtherAddress() {
            return otherAddress;
        }

        public void setOtherAddress(String otherAddress) {
            this.otherAddress = otherAddress;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
