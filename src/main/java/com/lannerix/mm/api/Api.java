/*
 * Builds the server endpoint URLs by appending fixed relative paths to one base host. The host is
 * read once, at class load, from the system property mm.api.host, with the default shown used when
 * the property is unset. Every endpoint is a public static String computed during static
 * initialization, so changing the property later has no effect on these values. The fields are not
 * final, so any code can reassign one at runtime. Some fields resolve to the same path:
 * api_activityjoinedregist and api_teacher_select_regist both end in teacherAppointment.aspx, as
 * do api_evaluation_item and api_startevaluation with startEvaluation.aspx.
 */
package com.lannerix.mm.api;

/**
 * Holds only static members, and callers read the fields directly, as in Api.api_login.
 */
public class Api {
	/**
	 * Public and mutable, so any caller can flip it at runtime, and it starts as false.
	 */
	public static boolean false_data = false; // 是否使用假数据
	
	private static String host = System.getProperty("mm.api.host", "https://app.service.example/");
	// 登录
	public static String api_login = host + "api/userLogin.aspx";
	// 注册
	public static String api_regist = host + "api/register.aspx";
	// 获取验证码
	public static String api_getvrrify = host + "api/gotAuthenticationCode.aspx";
	// 忘记密码
	public static String api_forgetpassword = host + "api/resetPassword.aspx";
	// 评估列表
	public static String api_evaluation = host + "api/characterEvaluating.aspx";
	// 评估项目信息
	public static String api_evaluation_item = host + "api/startEvaluation.aspx";
	// 阶段评估列表
	public static String api_parenting_report = host + "api/ParentReport.aspx";
	// 评估报告详情
	public static String api_report_details = host+ "api/babyReportDetails.aspx";
	// 教养报告详情
	public static String api_parenting_report_details = host+ "api/evaluationResultsDetails.aspx";
	// 报告解读列表
	public static String api_interpration_city = host+ "api/evaluationDetailItems.aspx";
	// 活动报名
	public static String api_activityjoinedregist = host+ "api/teacherAppointment.aspx";
	// 活动报名申请
	public static String api_activityjoinedapply = host+ "api/explanationApply.aspx"; 
	// 老师筛选
	public static String api_teacher_select = host+ "api/getTeachers.aspx";
	// 早期教育列表
	public static String api_early_edu = host+ "api/preschoolEducationInfo.aspx";
	// 教师预约课程
	public static String api_teacher_select_regist = host+ "api/teacherAppointment.aspx";
	// 预约课程列表
	public static String api_make_course = host+ "api/getAllClasses.aspx";
	// 预约明细
	public static String api_make_course_details = host+ "api/classAppointment.aspx";
	// 活动报名
	public static String api_activity_regist = host+ "api/activityJoin.aspx";
	// 上门采样信息
	public static String api_home_collection = host+ "api/homeCollection.aspx";
	// 上门采样见证报告
	public static String api_home_collection_report = host+ "api/babyHistory.aspx";
	// 有趣孩子报告
	public static String api_home_child_report = host+ "api/babyGrewUpReport.aspx";
	// 首页
	public static String api_home_page = host + "api/homePageInfo.aspx";
	  // 我的家
	public static String api_my_family = host + "api/myHome.aspx"; 
	  // 消息中心 
	public static String api_message_center = host + "api/messageCenter.aspx";
	// 消息明细
	public static String api_message_details = host + "api/messageDetails.aspx";
	// 获取某地区专家的课
	public static String api_getareas = host + "api/getAreas.aspx";
	// 获取课程标签
	public static String api_teachstatus = host + "api/teachstatus.aspx";
	// 我的评估明细
	public static String api_myevaluation = host+ "api/myEvaluationDetailItems.aspx";
	// 上门采样信息列表
	public static String api_myhomepaternity = host+ "api/homePaternityActivity.aspx";
	// 开始评估
	public static String api_startevaluation = host+ "api/startEvaluation.aspx";
	// 提交评估完成评估
	public static String api_evaluationresultsSubmit = host+ "api/evaluationResultsSubmit.aspx";
	// 添加孩子
	public static String api_addBaby = host + "api/addBaby.aspx";
	// 软件意见反馈
	public static String api_appsuggestion = host+"api/appsuggestion.aspx";
	// 户外明细
	public static String api_outdoorcontent = host+"api/outDoorContent.aspx";
	// 户外活动
	public static String api_outdooractivity = host+"api/outDoorActivities.aspx";
	// 户外体验
	public static String api_activityjoinedinfo = host+"api/outDoorActivityDetails.aspx";
	// 读取数据
	public static String api_readEvaluation = host+"api/readEvaluation.aspx";
	// 提交课程 评论
    public static String api_classsuggest  = host+ "api/classsuggest.aspx";
    // 汇总历史
	public static String api_classsummary = host+ "api/classsummary.aspx";
	// 待支付活动
	public static String api_waitforpay = host+ "api/waitforpay.aspx";
	// 待支付活动明细
	public static String api_outDoorActivityDetails = host+ "api/outDoorActivityDetails.aspx";
	//删除baby 
	public static String api_deletebaby = host+ "api/deletebaby.aspx";
	// 课程明细
	public static String api_classdetail = host+ "api/classdetail.aspx";
	// 支付配置
	public static String api_resultpay = host+ "api/alipayConfig.aspx";
	// 活动支付
	public static String api_activitypay = host+"api/activityPay.aspx";
	
}
