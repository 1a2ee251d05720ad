package com.selralin.chezhanggui.obdmk.main;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 *历史记录测试报告详情
 */
public class ReportDetail extends BaseActivity {

    private StringBuffer stringbuffer = new StringBuffer();

    private String res = "";
    private String carlabel = "";   //车牌号

    RequestQueue queue = NoHttp.newRequestQueue();
    private ImageView title_model_back;
    private TextView title_model_name;
    private TextView txt_chepaihao;  //车牌号
    private TextView txt_zonglicheng;  //总里程
    private TextView txt_pinjia;  //评价
    private TextView txt_youqingtishi;  //友情提示
    private TextView txt_kongtiao;  //空调
    private TextView txt_jiyou;  //机油泄漏
    private TextView txt_lengqueye;  //冷却液泄漏
    private TextView txt_bolishui;  //玻璃水管泄漏
    private TextView txt_shachepian;  //刹车片更换
    private TextView txt_taiya;  //胎压检测
    private TextView txt_qimian;  //漆面检测
    private TextView txt_xudianchi;  //蓄电池检测
    private TextView txt_luntai;  //轮胎检测
    private TextView txt_donglixitong;  //动力系统检测
    private TextView txt_dipanxitong;  //底盘系统检测
    private TextView txt_dianqixitong;  //电气系统检测
    private TextView txt_cheshenxitong;  //车身系统检测
    private TextView txt_qita;  //其它检测
    private TextView txt_xingshizheng;  //行驶证有效期
    private TextView txt_baoxianriqi;  //保险日期
    private TextView txt_chezhudianhua;  //车主电话
    @Override
    public void getIntentData(Intent intent) {
        // Without extras res stays "", split yields a single empty field, and getData fails at
        // str[1].
        if(intent.getExtras() != null){
            // Must hold at least 20 '&'-separated fields, in the order getData reads them.
            res = intent.getExtras().getString("res");  //获取测试的报告详情
            Log.e("res",res);
            carlabel = intent.getExtras().getString("carlabel");  //获取车牌号
        }
    }

    @Override
    public void click(int id) {

    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding db) {
        title_model_back = findViewById(R.id.title_model_back);  //返回
        title_model_back.setOnClickListener(new ReportDetailClickListener(this));
        title_model_name = findViewById(R.id.title_model_name);
        title_model_name.setText("日志详情");
        txt_chepaihao = findViewById(R.id.txt_chepaihao);  //车牌号
        txt_zonglicheng = findViewById(R.id.txt_zonglicheng);  //总里程
        txt_pinjia = findViewById(R.id.txt_pinjia);  //评价
        txt_youqingtishi = findViewById(R.id.txt_youqingtishi);  //友情提示
        txt_kongtiao = findViewById(R.id.txt_kongtiao);  //空调
        txt_jiyou = findViewById(R.id.txt_jiyou);  //机油泄漏
        txt_lengqueye = findViewById(R.id.txt_lengqueye);  //冷却液泄漏
        txt_bolishui = findViewById(R.id.txt_bolishui);  //玻璃水管泄漏
        txt_shachepian = findViewById(R.id.txt_shachepian);  //刹车片更换
        txt_taiya = findViewById(R.id.txt_taiya);  //胎压检测
        txt_qimian = findViewById(R.id.txt_qimian);  //漆面检测
        txt_xudianchi = findViewById(R.id.txt_xudianchi);  //蓄电池检测
        txt_luntai = findViewById(R.id.txt_luntai);  //轮胎检测
        txt_donglixitong = findViewById(R.id.txt_donglixitong);  //动力系统检测
        txt_dipanxitong = findViewById(R.id.txt_dipanxitong);  //底盘系统检测
        txt_dianqixitong = findViewById(R.id.txt_dianqixitong);  //电气系统检测
        txt_cheshenxitong = findViewById(R.id.txt_cheshenxitong);  //车身系统检测
        txt_qita = findViewById(R.id.txt_qita);  //其它检测
        txt_xingshizheng = findViewById(R.id.txt_xingshizheng);  //行驶证有效期
        txt_baoxianriqi = findViewById(R.id.txt_baoxianriqi);  //保险日期
        txt_chezhudianhua = findViewById(R.id.txt_chezhudianhua);  //车主电话
    }

    @Override
    public void init() {
        getData();
    }

    /**
     * 将报告详情数据显示到页面
     */
    private void getData(){
        // With a limit of -1, split keeps trailing empty fields: "a&b&&" gives ["a","b","",""], and
        // "a&&b" keeps the middle one as ["a","","b"]. Empty values at the end therefore keep their
        // index; reading a missing index still throws ArrayIndexOutOfBoundsException.
        String[] str = res.split("&", -1);    //分隔—对应得到的对象
        txt_chepaihao.setText(carlabel);   //车牌号
        // Fields are positional, from index 0 (车主电话) to index 19 (友情提示). The plate number comes
        // from the carlabel extra, not from res.
        txt_chezhudianhua.setText(str[0]);   //车主电话
        txt_zonglicheng.setText(str[1]);   //总里程
        txt_xingshizheng.setText(str[2]);   //行驶证有效期
        txt_baoxianriqi.setText(str[3]);   //保险日期
        txt_qimian.setText(str[4]);   //漆面
        txt_kongtiao.setText(str[5]);   //空调
        txt_xudianchi.setText(str[6]);   //蓄电池
        txt_jiyou.setText(str[7]);   //机油泄漏情况
        txt_lengqueye.setText(str[8]);  //冷却液
        txt_bolishui.setText(str[9]);  //玻璃水管
        txt_shachepian.setText(str[10]);   //刹车片
        txt_taiya.setText(str[11]);   //胎压
        txt_luntai.setText(str[12]);   //轮胎
        txt_donglixitong.setText(str[13]);   //动力系统
        txt_dipanxitong.setText(str[14]);   //底盘系统
        txt_dianqixitong.setText(str[15]);   //电气系统
        txt_cheshenxitong.setText(str[16]);   //车身系统
        txt_qita.setText(str[17]);   //其它
        txt_pinjia.setText(str[18]);   //评价
        txt_youqingtishi.setText(str[19]);   //友情提示
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_addreport_cartestdetail;
    }

    @Override
    protected void onDestroy() {
        queue.stop();
        super.onDestroy();
    }
}
