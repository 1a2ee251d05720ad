package com.lorletec.task;

/**
 * 我要派工：与“我要出车”是同一张派车单（首页的“我要派工”也打开 DrawOutActivity）
 */
public class TaskingActivity extends DrawOutActivity {
}
