/*
 * Keeps a process-wide stack of Activity objects that callers register through addActivity, and
 * offers lookup, finishing and launch helpers around it. The singleton is created lazily, but the
 * stack is a static field, so every reference shares the same list, oldest entry first and newest
 * last. The launch methods build an Intent from the class, extras and flags, start it from the
 * given context, and can then finish the top stack entry. appExit finishes every tracked activity
 * and then ends the process.
 */
package com.example.dooban.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.dooban.application.MyApplication;
import com.example.dooban.fragment.BaseFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * app管理
 *
 */
public final class AppManager {

	/**
	 * Stays null until the first addActivity, so each reader checks for null before use; the last
	 * element counts as the current activity.
	 */
	private static Stack<Activity> activityStack;
	/**
	 * Created on the first getAppManager call and returned on every later call.
	 */
	private static AppManager instance;
	/**
	 * Logger tagged "AppManager" that each launch method uses to record the current and target
	 * screen.
	 */
	MyLogger logger=MyLogger.getLogger("AppManager");

	/**
	 * Private so that instances come only from getAppManager.
	 */
	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * False both when the stack was never created and when it is empty; same result as
	 * isActivityRun.
	 */
	public boolean hasActivity(){
		if(activityStack!=null){
			return !activityStack.empty();
		}
		return false;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		// Created here on first use, which is why the other methods must handle a null stack.
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// Appends to the end, making this the current activity; adding the same instance twice
		// stores it twice.
		activityStack.add(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 */
	public Activity currentActivity() {
		// Returns null when nothing is tracked, which getRunningActivityName relies on for its
		// fallback.
		if(activityStack == null||activityStack.size() == 0)return null;
		Activity activity = activityStack.lastElement();
		return activity;
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		if(activityStack == null||activityStack.size() == 0)return;
		Activity activity = activityStack.lastElement();
		finishActivity(activity);
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Vector.remove drops only the first matching entry, so a duplicated instance stays
			// once; finish runs even when the activity was not tracked.
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		Activity activity = null;
		// Scans from the oldest entry and stops at the first exact class match, so of two
		// instances the oldest is finished; subclasses do not match.
		Iterator<Activity> iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			Activity target = iterator.next();
			if (target.getClass().equals(cls)) {
				activity = target;
				break;
			}
		}
		if (activity != null) {
			finishActivity(activity);
		}
	}

	/**
	 * 获取指定类名的Activity
	 */
	public Activity getActivity(Class<?> cls) {
		if(activityStack == null||activityStack.size() == 0)return null;
		// Walks from the newest entry down, so the most recent instance of the class is returned.
		for (int i=activityStack.size()-1;i>=0;i--) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().equals(cls) ) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		if (activityStack == null){
			return;
		}
		// Finishes each non-null entry oldest first; clearing only after the loop keeps the
		// indices valid during it.
		for (int i = 0,size = activityStack.size(); i < size; i++) {
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	public boolean isActivityRun() {
		if (activityStack == null){
			return false;
		}
		return !activityStack.empty();
	}

	public String getRunningActivityName(){
		String name=null;
		Activity a=currentActivity();
		if(a==null){
			// With no tracked activity, falls back to the simple class name of the application
			// context object.
			name= MyApplication.getContext().getClass().getSimpleName();
		}else {
			name=a.getClass().getSimpleName();
		}
		Log.e("AppManager", "RunningActivityName :"+name);
		return name;
	}

	public String getCurrentFragmentName(BaseFragment fragment){
		// Class.toString yields "class com.example.Foo"; cutting after the last dot leaves "Foo".
		String className=fragment.getClass().toString();
		int mli=className.lastIndexOf(".");
		String name=className.substring(mli+1,className.length());
		Log.e("AppManager", "CurrentFragmentName :"+name);
		return name;
	}

	/**
	 * 退出应用程序
	 */
	public void appExit() {
		// Finishing first lets every tracked activity receive finish() before System.exit ends the
		// process.
		finishAllActivity();
		System.exit(0);
	}

	/**
	 * show all activity in stack
	 */
	public String show(){
		// Empty string when no activity was ever added; otherwise the stack's bracketed,
		// comma-separated list.
		String s="";
		if (activityStack != null){
			s=activityStack.toString();
		}
		return s;
	}
	
	private boolean isOtherUIExisting(){
		boolean flag=false;
		try {
			// this is the AppManager instance, so className is AppManager's own qualified name.
			String className=this.getClass().getName();
			Activity ca=currentActivity();
			String pn=null;
			if(ca==null){
				pn= MyApplication.getContext().getPackageName();
			}else {
				pn=ca.getPackageName();
			}
			ActivityManager manager = (ActivityManager) MyApplication.getContext()
					.getSystemService(
							Context.ACTIVITY_SERVICE);
			// Asks the system for at most 10 running tasks.
			int taskSize=10;
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
					.getRunningTasks(taskSize);
			taskSize=runningTaskInfos.size();
			// Iterating over all running tasks
			for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
				String pa=info.baseActivity.getPackageName();
				String cLa=info.baseActivity.getClassName();
				if (cLa.equals(className)) {
					continue;
				}
				// A task counts only when its base activity is in the same package as the current
				// activity or the application.
				if(!pa.equals(pn)){
					continue;
				}
				flag=true;
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("", "ThirdLaunchActivity isOtherUIExisting app是否已经打开: "+flag);
		return flag;
	}

	public void toActivity(Context context, Class<?> cls,Bundle bundle){
		toActivity(context, cls, bundle, false);
	}

	/**
	 * 启动类
	 * @param context
	 * @param cls
	 */
	public void toActivity(Context context, Class<?> cls,Bundle bundle,boolean finish){
		logger.e("toActivity 当前界面 "+getRunningActivityName()+" 启动界面 "+cls.getSimpleName());
		Intent intent=new Intent(context,cls);
		// If the target is already on top of the task it is reused and receives onNewIntent
		// instead of a second instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		// A context that is not an Activity has no task to start into, so Android requires
		// FLAG_ACTIVITY_NEW_TASK here.
		if(!(context instanceof Activity)){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		// Runs after the launch and finishes the top stack entry, which is not necessarily the
		// passed context.
		if(finish){
			finishActivity();
		}
	}

	/**
	 * 启动类并返回结果
	 * @param context
	 * @param cls
	 * @param requestCode
	 */
	public void toActivityForResult(Context context, Class<?> cls, int requestCode,Bundle bundle){
		logger.e("toActivity 当前界面 "+getRunningActivityName()+" 启动界面 "+cls.getSimpleName());
		Intent intent=new Intent(context,cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		// Results can only come back to an Activity; any other context starts nothing.
		if(context instanceof Activity) {
			((Activity)context).startActivityForResult(intent, requestCode);
		}
	}

	public void toActivityClearTop(Context context, Class<?> cls,Bundle bundle){
		toActivityClearTop(context,cls,bundle,false);
	}

	/**
	 * 启动类并清除以上的Activity
	 */
	public void toActivityClearTop(Context context, Class<?> cls,Bundle bundle,boolean finish){
		//Class<?> cls等同于 Class cls
		logger.e("toActivity 当前界面 "+getRunningActivityName()+" 启动界面 "+cls.getSimpleName());
		Intent intent=new Intent(context,cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		// With CLEAR_TOP plus SINGLE_TOP, an existing instance of cls has everything above it
		// finished and gets the intent through onNewIntent.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		if(finish){
			finishActivity();
		}
	}

	public void toActivitySingleTop(Context context, Class<?> cls,Bundle bundle){
		toActivitySingleTop(context,cls,bundle,false);
	}

	/**
	 * 栈中不存在启动的activity，则创建一个启动activity，否则不创建，并调用onNewIntent()函数
	 */
	public void toActivitySingleTop(Context context, Class<?> cls,Bundle bundle,boolean finish){
		//Class<?> cls等同于 Class cls
		logger.e("toActivity 当前界面 "+getRunningActivityName()+" 启动界面 "+cls.getSimpleName());
		Intent intent=new Intent(context,cls);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
		if(finish){
			finishActivity();
		}
	}

	/**
	 * 启动类并清除全部Activity
	 */
	public void toActivityClearNewTaskWithFinish(Context context, Class<?> cls,Bundle bundle){
		//Class<?> cls等同于 Class cls
		logger.e("toActivity 当前界面 "+getRunningActivityName()+" 启动界面 "+cls.getSimpleName());
		Intent intent=new Intent(context,cls);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		// setFlags replaces all earlier flags; CLEAR_TASK takes effect only together with
		// NEW_TASK, and activityStack is not changed here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
