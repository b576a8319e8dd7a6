/*
 * Declares HTTP endpoints as a Retrofit interface: login and registration, order and trip
 * handling, location updates, messages, complaints, earnings, withdrawals, bank cards, version
 * checks and chat tokens. Retrofit builds the implementation from the annotations, so each
 * method's path, verb and parameters are its whole contract. Each call yields an ApiResult. Where
 * the payload is typed, the reply is parsed into a bean from the bean package, such as
 * SafePhoneBean or TransactionDetailBean. Where ApiResult is raw, the caller gets only the
 * envelope.
 */
package com.zenrofen.etdriver.network;

import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.AdData;
import com.zenrofen.etdriver.network.bean.BankInfoBean;
import com.zenrofen.etdriver.network.bean.DriverStartPointBean;
import com.zenrofen.etdriver.network.bean.ExamineInfo;
import com.zenrofen.etdriver.network.bean.HeadImgData;
import com.zenrofen.etdriver.network.bean.HomeOrderBean;
import com.zenrofen.etdriver.network.bean.InviteOrderBean;
import com.zenrofen.etdriver.network.bean.MessageData;
import com.zenrofen.etdriver.network.bean.MoneyData;
import com.zenrofen.etdriver.network.bean.OpenStatusData;
import com.zenrofen.etdriver.network.bean.OrderBean;
import com.zenrofen.etdriver.network.bean.OrderData;
import com.zenrofen.etdriver.network.bean.RongTokenData;
import com.zenrofen.etdriver.network.bean.RongUserInfoBean;
import com.zenrofen.etdriver.network.bean.SafePhoneBean;
import com.zenrofen.etdriver.network.bean.TakeMoneyBean;
import com.zenrofen.etdriver.network.bean.TouSuBean;
import com.zenrofen.etdriver.network.bean.TransactionAnalysisBean;
import com.zenrofen.etdriver.network.bean.TransactionDetailBean;
import com.zenrofen.etdriver.network.bean.TripOrderData;
import com.zenrofen.etdriver.network.bean.UpdateData;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.network.bean.WithdrawalStatusBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Most paths are relative to the Retrofit base URL. POST methods take an okhttp3 RequestBody that
 * the caller must build and encode itself. GET methods send their arguments as query parameters,
 * which Retrofit URL-encodes; it omits a String query whose value is null. rejectOrder is a POST
 * that still sends order_sn as a query parameter, and chatRemind posts with no body. Each method
 * returns a cold rx Observable, so nothing goes out until something subscribes, and every new
 * subscription sends the request again. transactionDetail and moneyList share v1/user/moneyLog but
 * send different parameters and parse into different beans.
 */
public interface IBaseApi {
    // 发送短信验证码
    @POST("v1/sms/send")
    Observable<ApiResult> getCode(@Body RequestBody body);

    //提交重要变量修改
    @POST("v1/user/examineUpdate")
    Observable<ApiResult> examineUpdate(@Body RequestBody body);

    // 注册
    @POST("v1/login/register")
    Observable<ApiResult<UserBean>> register(@Body RequestBody body);

    // 登录
    @POST("v1/login/login")
    Observable<ApiResult<UserBean>> login(@Body RequestBody body);
    // 登录
    @POST("v1/login/qrOperation")
    Observable<ApiResult> qrOperation(@Body RequestBody body);

    //接单
    @POST("v1/order/handle_order")
    Observable<ApiResult> getOrder(@Body RequestBody body);

    //开始行程 进入休息状态 RequestBody body
    @POST("v1/order/trip")
    Observable<ApiResult> applyTrip(@Body RequestBody body);

    //我的行程列表
    @GET("v1/order/trip_order_lists")
    Observable<ApiResult<List<OrderData>>> myOrderList();

    //订单信息
    @GET("v1/order/info")
    Observable<ApiResult<OrderData>> orderInfo(@Query("order_sn") String order_sn);

    //顺风车， 出租车  列表
    @GET("v1/order/lists")
    Observable<ApiResult<List<OrderBean>>> orderList(@Query("trip_mode") int tripMode, @Query("trip_type") int tripType,
                                                     @Query("status") int status, @Query("page") int page,
                                                     @Query("lat") double lat, @Query("lng") double lng);

    //更新经纬度
    @POST("v1/user/latlng")
    Observable<ApiResult> latlng(@Body RequestBody body);

    //司机完成接完成行程
    @POST("v1/order/complete_trip")
    Observable<ApiResult> orderEnd(@Body RequestBody body);

    //扣款行程
    @POST("v1/order/initiate_collect")
    Observable<ApiResult<OrderBean>> payConfirm(@Body RequestBody body);

    //收款行程
    @POST("v1/order/stroke_completed")
    Observable<ApiResult> stroke_completed(@Body RequestBody body);

    //司机取消抢单
    @POST("v1/order/reject")
    Observable<ApiResult> rejectOrder(@Query("order_sn") String order_sn);

    //用户取消订单
    @POST("v1/order/cancel")
    Observable<ApiResult> orderCancel(@Body RequestBody body);

    //上传用户昵称和头像
    @POST("v1/user/nameAvatar")
    Observable<ApiResult> nameAvatar(@Body RequestBody body);

    //是否开车营业
    @POST("v1/user/car_business")
    Observable<ApiResult> open(@Body RequestBody body);

    //获取是否开车状态
    @GET("v1/user/dispatch")
    Observable<ApiResult<OpenStatusData>> openStatus();

    //获取表单信息
    @GET("v1/user/examine_info")
    Observable<ApiResult<ExamineInfo>> examineInfo();

    //主页广告
    @GET("v1/ad/getAdv")
    Observable<ApiResult<AdData>> getAd(@Query("lat") double lat, @Query("lng") double lng,
                                        @Query("code") String code);

    // 主页消息
    @GET("v1/user/notice")
    Observable<ApiResult<MessageData>> userNotice(@Query("lat") double lat, @Query("lng") double lng,
                                                  @Query("page") int page);

    // 发送司机到达上车点信号
    @POST("v1/order/arrive_riding_point")
    Observable<ApiResult> arrive_riding_point(@Body RequestBody body);

    // 司机点击到达，开始等待
    @POST("v1/order/reac")
    Observable<ApiResult> arrived(@Body RequestBody body);

    // 乘客上车
    @POST("v1/order/passengers_on_board")
    Observable<ApiResult> passengers_on_board(@Body RequestBody body);

    // 拨打接受，发送接受短信
    @POST("v1/order/chat_reminder")
    Observable<ApiResult> chatRemind();

    // 司机点击去接客户，或者去送客户，距离短就走量地图  RequestBody body
    @POST("v1/order/terminal_type ")
    Observable<ApiResult> selectNaviMethod(@Body RequestBody body);

    // 根据 订单 查询那去哪个地图好
    @GET("v1/order/navigation_type")
    Observable<ApiResult> naviType(@Query("order_sn") String order_sn);

    //发急转邀请
    @POST("v1/order/invitation")
    Observable<ApiResult> invite(@Body RequestBody body);

    //处理邀请 接受invite=1 拒绝 invite=0
    @POST("v1/order/invitation_action")
    Observable<ApiResult> inviteHandle(@Body RequestBody body);

    //司机位置
    @GET("v1/order/order_trip")
    Observable<ApiResult<TripOrderData>> tripOrder();

    //附近邀请列表
    @GET("v1/order/inviting")
    Observable<ApiResult<List<InviteOrderBean>>> inviteOrderList();

    //司机时间分析
    @GET("v1/user/m_analysis")
    Observable<ApiResult<TransactionAnalysisBean>> transactionAnalysis(@Query("year") String year,
                                                                       @Query("month") String month);

    //上传头像
    @POST("v1/upload/image")
    Observable<ApiResult<HeadImgData>> uploadHead(@Body RequestBody body);

    // 司机在列表拉取信息
    @GET("v1/user/information")
    Observable<ApiResult<UserBean>> userData();

    // 消息
    @GET("v1/user/message")
    Observable<ApiResult<MessageData>> userMessage(@Query("page") int page);

    //投诉
    @POST("v1/order/complaint")
    Observable<ApiResult> complaint(@Body RequestBody body);

    //投诉列表
    @GET("v1/order/complaintLists")
    Observable<ApiResult<List<TouSuBean>>> complaintLists(@Query("page") int page);

    //投诉详情
    @GET("v1/order/complaintInfo")
    Observable<ApiResult<TouSuBean>> complaintInfo(@Query("complaint_id") int complaint_id);

    //交易明细列表明细
    @GET("v1/user/moneyLog")
    Observable<ApiResult<TransactionDetailBean>> transactionDetail(@Query("year") String year,
                                                                   @Query("month") String month,
                                                                   @Query("day") String day);

    //提现
    @POST("v1/user/withdrawal")
    Observable<ApiResult<TakeMoneyBean>> takeMoney(@Body RequestBody body);

    //版本信息
    @GET("v1/version/latest_info")
    Observable<ApiResult<UpdateData>> versionInfo(@Query("system_type") String system_type,
                                                  @Query("client_type") String client_type);

    //技术协议和隐私协议
    @GET("v1/article/listByCate")
    Observable<ApiResult<MessageData>> articleList(@Query("code") String code);

    //设置
    @POST("v1/user/seeting")
    Observable<ApiResult> setting(@Body RequestBody body);

    // 司机到达等待计费规则
    @POST("v1/user/compliance")
    Observable<ApiResult> compliance(@Body RequestBody body);

    // 人脸登录验证
    @POST("v1/face/check")
    Observable<ApiResult> check(@Body RequestBody body);

    // 获取隐式手机号码  用于电话拨打
    @POST("v1/private/binding")
    Observable<ApiResult<SafePhoneBean>> bindPhone(@Body RequestBody body);

    // 司机收益明细
    @GET("v1/user/moneyLog")
    Observable<ApiResult<MoneyData>> moneyList(@Query("year") String year, @Query("month") String month,
                                               @Query("page") int page);

    // 主页首页广告
    @GET("v1/ad/banner")
    Observable<ApiResult<AdData>> homeAd();

    // 系统消息
    @GET("v1/user/handlermessage")
    Observable<ApiResult<MessageData>> homeSystemMessage();

    // 注册融云，登录融云  获取融云token
    @GET("v1/user/get_rong_code")
    Observable<ApiResult<RongTokenData>> get_rong_code(@Query("user_id") String user_id,
                                                       @Query("name") String name,
                                                       @Query("portrait") String portrait);

    // 获取融云所有人的用户信息，头像，用户id， 头像缓存url地址，
    @GET("v1/user/info_rongyun")
    Observable<ApiResult<RongUserInfoBean>> getRongUserInfo(@Query("id") String user_id);

    // 发送提车邀请成功
    @GET("v1/order/trip_list")
    Observable<ApiResult<List<HomeOrderBean>>> tripOrderList(@Query("lat") String lat, @Query("lng") String lng);

    //添加银行卡
    @POST("v1/user/addBankCard")
    Observable<ApiResult> addBankCard(@Body RequestBody body);

    //银行卡信息
    @GET("v1/user/bankCardInfo")
    Observable<ApiResult<List<BankInfoBean>>> bankCardInfo();

    //顺风车投入运营后司机测距到达等待时间
    @GET("v1/user/measuring")
    Observable<ApiResult<DriverStartPointBean>> measureStartPoint(@Query("driver_lng") String driver_lng,
                                                                 @Query("driver_lat") String driver_lat,
                                                                 @Query("user_lng") String user_lng,
                                                                 @Query("user_lat") String user_lat,
                                                                 @Query("end_lng") String end_lng,
                                                                 @Query("end_lat") String end_lat);

    //司机完成的所有历史订单(除了待收款和待支付) 已取消里面包含了已取消、待点击和费用协商
    @GET("v1/order/complete")
    Observable<ApiResult<List<OrderBean>>> orderComplete(@Query("trip_mode") int tripMode, @Query("trip_type") int tripType,
                                                         @Query("page") int page);

    //验证银行还是支付宝是否审核通过
    @GET("/v1/user/withdrawalstatus")
    Observable<ApiResult<WithdrawalStatusBean>> withdrawalStatus();
}
