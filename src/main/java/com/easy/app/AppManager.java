/*
 * Keeps a process-wide stack of weak references to activities, so code can get the newest one,
 * finish one, finish every one of a class, or finish all and exit. The stack is static and is
 * created by getAppManager or addActivity. Entries are pushed by addActivity and dropped by
 * finishActivity or removeActivity with the same WeakReference object. Weak references let a
 * destroyed activity be collected even if its entry was never removed, so readers check get() for
 * null.
 */
package com.easy.app;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Activity管理器
 */
public class AppManager  {

	private static Stack<WeakReference<Activity>> activityStack;
	private static AppManager instance;

	private AppManager() {
	}
	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		if (activityStack == null) {
			activityStack = new Stack<>();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(WeakReference<Activity> activity) {
		if (activityStack == null) {
			activityStack = new Stack<>();
		}
		activityStack.add(activity);
		LogUtils.e("!!!!!!!!!!!!! AllActivity Stack Size: "+activityStack.size()+" !!!!!!!!!!!!!!!");
	}
	
	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 */
	public Activity currentActivity() {
		// Throws NoSuchElementException when the stack is empty, and returns null when the newest
		// activity has already been collected.
		WeakReference<Activity> weakReference =activityStack.lastElement();
		return weakReference.get();
	}
	
	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		WeakReference<Activity> weakReference =activityStack.lastElement();
		finishActivity(weakReference);
	}
	
	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(WeakReference<Activity> activity) {
		if (activity != null) {
			// Removal matches the WeakReference object itself, because WeakReference does not
			// override equals; a new reference wrapping the same activity removes nothing.
			activityStack.remove(activity);
			Activity target = activity.get();
			if (target != null) {
				target.finish();
			}
		}
	}

	/**
	 * 移除指定的Activity
	 */
	public void removeActivity(WeakReference<Activity> activity) {
		if (activity != null) {
			activityStack.remove(activity);
		}
		LogUtils.e("!!!!!!!!!!!!! AllActivity Stack Size: "+activityStack.size()+" !!!!!!!!!!!!!!!");
	}
	
	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		Iterator<WeakReference<Activity>> iterator;

		try {
			// Iterates a copy because finishActivity removes entries from activityStack during the
			// loop. The class must match exactly, so subclasses are not finished.
			iterator = new ArrayList<>(activityStack).iterator();
			while (iterator.hasNext()) {
				WeakReference<Activity> weakActivity = iterator.next();
				Activity activity = weakActivity.get();
				if (activity != null) {
					if (activity.getClass().equals(cls)) {
						finishActivity(weakActivity);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		Activity activity;
		for (int i = 0, size = activityStack.size(); i < size; i++) {
			activity = activityStack.get(i).get();

			if (activity != null) {
				activity.finish();
			}
		}
		// Collected entries were skipped above; clearing afterwards drops every entry, live or
		// not.
		activityStack.clear();
	}

	/**
	 * 打印activityStack 的全部 ActivityName
	 */
	public void logActivityStack(){
		if (activityStack==null) return;
		Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
		while(iterator.hasNext()){
			WeakReference<Activity> activityWeakReference = iterator.next();
			Activity activity = activityWeakReference.get();
			if (activity!=null){
				LogUtils.e(activity.getClass().getSimpleName());
			}else{
				LogUtils.e("Class is Null!");
			}
		}
	}
	
	/**
	 * 退出应用程序
	 */
	public void exitApp(Context context) {
		try {
			finishAllActivity();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}
	}
}
