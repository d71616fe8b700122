/*
 * Holds the request addresses the app uses to reach its backend service, as constant string
 * templates. Most are built by joining BASIC_URL with a page path and a query whose values are
 * left as %s placeholders. Those placeholders suit String.format, which fills them from left to
 * right with the arguments given. A few templates stand alone: some are fixed pages with no query,
 * and two point at an external OAuth host instead of BASIC_URL. No state is shared beyond these
 * values, and no call order is needed.
 */
package com.meldaria.train.config;

/**
 * Only static constants live here, so the class is used by name and never needs an instance. Each
 * value is a compile-time constant under Java rules, so classes that read one keep their own copy;
 * changing BASIC_URL or a path takes effect only once those classes are rebuilt. Templates differ
 * in how many %s slots they have, from none up to six. Passing String.format fewer arguments than
 * slots throws MissingFormatArgumentException, while extra arguments are ignored. The templates
 * add no URL encoding, so text holding spaces, & or = must be encoded before it fills a slot.
 */
public class Urls {

	/**
	 * 
	 * 
	 * 公用URL
	 * 
	 * 
	 */

	public static final String BASIC_URL = "https://www.learnapp.example/group/service";

	/**
	 *   获取分类列表
	 */
	public static final String APP_GETCATEGORYLIST = BASIC_URL + "/getcategorylist.aspx?tag=%s";

	/**
	 * Takes a single tag value, the same shape as APP_GETCATEGORYLIST above, and differs only in
	 * the page it calls. For example, formatting it with "abc" gives BASIC_URL followed by
	 * /getnewcategorylist.aspx?tag=abc. If tag is null, String.format writes the text "null" into
	 * the query rather than failing, so the server receives tag=null. An empty string leaves the
	 * query as tag= with no value. The two list templates share one argument shape, so a caller
	 * can switch between them by changing only the constant.
	 */
	public static final String APP_GETNEWCATEGORYLIST = BASIC_URL + "/getnewcategorylist.aspx?tag=%s";
	/**
	 *  获取首页数据
	 */
	public static final String APP_HOME = BASIC_URL + "/apphomenew.aspx?key=%s";

	/**
	 *  登录
	 */
	public static final String APP_LOGIN = BASIC_URL + "/loginnew.aspx?usename=%s&password=%s";

	/**
	 *  注册
	 */
	public static final String APP_REGISTER = BASIC_URL + "/appregisternew.aspx?usename=%s&password=%s";

	/**
	 *  获取技术前沿 数据
	 */
	public static final String APP_GETCASHINFO = BASIC_URL + "/appgetcashinfo.aspx?key=%s";

	/**
	 *  获取订阅支付列表
	 */
	public static final String APP_GETCASHPAYLIST = BASIC_URL + "/appgetcashpaylist.aspx?key=%s&count=%s";

	/**
	 *  获取课程信息
	 */
	public static final String APP_GETGROUPINFONEW = BASIC_URL + "/appgetgroupinfonew.aspx?guid=%s&key=%s";

	/**
	 * 获取技术前沿 数据
	 */
	public static final String APP_GETSEALINFO = BASIC_URL + "/appgetseal.aspx?key=%s";

	/**
	 *  学习 下载
	 */
	public static final String APP_GETLEARN = BASIC_URL + "/learn.aspx?useguid=%s";

	/**
	 *  学习 Weeb
	 */
	public static final String APP_LEARNWEB = BASIC_URL + "/learnweb.aspx?key=%s";

	/**
	 *  学习 测试题
	 */
	public static final String APP_ANALYSIS = BASIC_URL + "/learnanalysis.aspx?key=%s";

	/**
	 * 学习 mechine
	 */
	public static final String APP_MACHINE = BASIC_URL + "/learnmachine.aspx?key=%s";

	/**
	 * 	搜索课程
	 */
	public static final String APP_GETSEALLIST = BASIC_URL + "/appgetseallist.aspx?key=%s&count=%s";

	/**
	 * 获取收藏 课程
	 */
	public static final String APP_GETFAVSPECIAL = BASIC_URL + "/getfavspecial.aspx?key=%s&type=%s";

	/**
	 * 获取收藏 试卷
	 */
	public static final String APP_GETFAVEXAM = BASIC_URL + "/getfavexam.aspx?key=%s&type=%s";

	/**
	 * 获取专题列表
	 */
	public static final String APP_GETSPECIALLIST = BASIC_URL + "/appgetspeciallist.aspx?key=%s";

	/**
	 * 获取专题明细
	 */
	public static final String APP_GETSPECIALINFO = BASIC_URL + "/appgetspecialinfo.aspx?guid=%s&key=%s";

	/**
	 * 获取用户信息
	 */
	public static final String APP_GETUSERINFO = BASIC_URL + "/appgetuserinfo.aspx?id=%s";

	/**
	 *  获取订单
	 */
	public static final String APP_GETORDER = BASIC_URL + "/getmemberorder.aspx?key=%s";

	/**
	 *  取消订单
	 */
	public static final String APP_CANCELORDER = BASIC_URL + "/cancelorder.aspx?id=%s";

	/**
	 *  获取团队 最新的 团队名字
	 */
	public static final String APP_GETGROUPSTAND = BASIC_URL + "/getgroupstandinfo.aspx?key=%s&guid=%s";
	/**
	 * Uses the same two slots in the same order as APP_GETGROUPSTAND on the line above: the first
	 * argument fills key and the second fills guid. For example, formatting it with "k1" and "g2"
	 * gives BASIC_URL followed by /getgroupstandinfov9.aspx?key=k1&guid=g2. Because the values are
	 * placed by position and not by name, swapping the two arguments still builds a well-formed
	 * URL, but it sends the guid as key. The two templates differ only in the page path, so
	 * callers can move between them without changing their arguments.
	 */
	public static final String APP_GETGROUPSTANDV9 = BASIC_URL + "/getgroupstandinfov9.aspx?key=%s&guid=%s";

	/**
	 *  获取python 团队 最新的 数据
	 */
	public static final String APP_GETPYTHON = BASIC_URL + "/getpython.aspx?key=%s";

	/**
	 *  获取java 团队 最新的 数据
	 */
	public static final String APP_GETJAVA = BASIC_URL + "/getjava.aspx?key=%s";

	/**
	 *  获取java ee 团队 最新的 数据
	 */
	public static final String APP_GETJAVAEEHEIGH = BASIC_URL + "/getgroupjavaeehigh.aspx?key=%s";

	/**
	 *  请求 首页 数据
	 */
	public static final String APP_GETMAIN = BASIC_URL + "/newmain10.aspx?key=%s";

	/**
	 *  团队到 customservice 的 guid ， 用户guid （客服问题提问）
	 */
	public static final String APP_ADDCUSTOMSERVICE = BASIC_URL + "/addgroupquestionnewimg.aspx?id=%s&useguid=%s&content=%s&tag=%s";

	/**
	 *  获取客服问题列表
	 */
	public static final String APP_GETGROUPCUSTOMSERVICE = BASIC_URL + "/getcustomservicenewimg.aspx?guid=%s&key=%s";

	/**
	 * 	订阅课程
	 */
	public static final String APP_SUBMENTCASH = BASIC_URL + "/addcashpay.aspx?key=%s&pay=%s";

	/**
	 * 	设置银行卡信息
	 */
	public static final String APP_ADDBANKINFO = BASIC_URL + "/appsetbankinfo.aspx?key=%s&name=%s&bankname=%s&banknum=%s";

	/**
	 * 	实战演习 获取到试卷的状态
	 */
	public static final String APP_GETEXAMANSWER = BASIC_URL + "/getexamanswer.aspx?id=%s";

	/**
	 * 	实战演习 获取到试卷
	 */
	public static final String APP_GETEXAMTEST = BASIC_URL + "/getexamtest.aspx?useguid=%s&type=%s&guid=%s&courseguid=%s";

	/**
	 *  实战演习 提交试卷
	 */
	public static final String APP_SUBMENTEXAMTEST = BASIC_URL + "/appsubmentexamtest.aspx?guid=%s&answer=%s&uguid=%s&time=%s&current=%s&type=%s";

	/**
	 * 	实战演习课 评论 设置
	 */
	public static final String APP_SUBMENTCOMMENT = BASIC_URL + "/traincoursecomment.aspx?id=%s&useguid=%s&content=%s";

	/**
	 *  实战演习 课程 列表
	 */
	public static final String APP_COURSELIST = BASIC_URL + "/traingetcourselist.aspx?id=%s&useguid=%s";

	/**
	 *  实战演习 试卷分析
	 */
	public static final String APP_GETEXAMANALYSIS = BASIC_URL + "/traingetexamanaly.aspx?guid=%s";

	/**
	 *  实战演习 删除试卷
	 */
	public static final String APP_DELETEEXAM = BASIC_URL + "/traindelanswer.aspx?id=%s&useguid=%s&type=%s&tag=%s";

	/**
	 *  实战演习 提交答案
	 */
	public static final String APP_SUBMENTANSWER = BASIC_URL + "/trainsubmentexam.aspx?guid=%s&answer=%s&uguid=%s&time=%s&save=%s&current=%s";

	/**
	 *  提交试题解答
	 */
	public static final String APP_SUBMENTEXAMANSWER = BASIC_URL + "/submentexamanswer.aspx?id=%s&useguid=%s&content=%s&title=%s";

	/**
	 * 
	 * 实战演习 设置微信登录课程 存储信息
	 */
	public static final String APP_WXLOGIN = BASIC_URL + "/appwxsaveuseinfo.aspx?loginname=%s&psw=%s&nikename=%s&imgurl=%s";

	/**
	 * 微信 获取 access_token
	 */
	public static final String APP_WXGETTOCKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=%s";

	/**
	 * 微信 获取用户信息
	 */
	public static final String APP_WXGETUSERINFO = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

	/**
	 * 第三方登录
	 */
	public static final String APP_THIRDLOGIN = BASIC_URL + "/ThirdLogin.aspx?loginname=%s&psw=%s&nikename=%s";

	/**
	 * 
	 * 实战演习 获取到 直播数据
	 */
	public static final String APP_ZBLIST = BASIC_URL + "/appgetzb.aspx?key=%s";

	/**
	 * 
	 *	 实战演习 积分订单
	 */
	public static final String APP_GETGROUPORDER = BASIC_URL + "/getgrouporderv8.aspx?uuid=%s&useguid=%s&paytype=%s&price=%s&buy=%s";

	/**
	 * 
	 *	 实战演习 获取到 首页 新版本
	 */
	public static final String APP_GETNEWEXAMHOME = BASIC_URL + "/appexamhomenew.aspx?key=%s";

	/**
	 * 
	 *	 实战演习 弱点
	 */
	public static final String APP_GETEXAMTJ = BASIC_URL + "/getexamtj.aspx?key=%s";

	/**
	 * 
	 *	 实战演习 实战演习单元
	 */
	public static final String APP_GETEXAMUNIT = BASIC_URL + "/appgetexamunit.aspx?key=%s&id=%s";

	/**
	 * 
	 *	 获取实战演习 列表
	 */
	public static final String APP_GETNEWCOURSELIST = BASIC_URL + "/getpracticecourse.aspx?useid=%s";


	/**
	 * 
	 *	 获取实战演习 列表
	 */
	public static final String APP_GETPRACTICEINFO = BASIC_URL + "/getpracticecourseinfo.aspx?key=%s&guid=%s";

	/**
	 * 
	 *	 实战演习 获取到 试卷明细
	 */
	public static final String APP_GETEXAMINFO = BASIC_URL + "/appgetexaminfo.aspx?id=%s&type=%s&key=%s";

	/**
	 * 
	 *	 获取 试卷明细
	 */
	public static final String APP_ENGETEXAMINFO = BASIC_URL + "/engetexaminfo.aspx?guid=%s&key=%s";


	/**
	 *	 实战演习 获取到 试卷名单词
	 */
	public static final String APP_GETEXAMLISTWITHTAG = BASIC_URL + "/appgetexamlistwithtag.aspx?tag=%s&key=%s";

	/**
	 * 	获取课程明细
	 */
	public static final String APP_COURSEINFO = BASIC_URL + "/appgetgroupinfo.aspx?id=%s&useguid=%s";

	// 获取课程视频信息接口
	public static final String APP_COURSELISTNEW = BASIC_URL + "/getcourselistnew.aspx?id=%s&useguid=%s";

	/**
	 * 	获取视频信息
	 */
	public static final String APP_GETCOURSEVIDEO = BASIC_URL + "/appgetvideo.aspx?id=%s&useguid=%s";

	/**
	 * 	获取新闻信息
	 */
	public static final String APP_GETARTICLE = BASIC_URL + "/appgetarticlenew.aspx?id=%s";

	/**
	 * 	获取课程下的新文章
	 */
	public static final String APP_GETNEWARTICLE = BASIC_URL + "/appgetnewarticle.aspx?id=%s&groupguid=%s";

	/**
	 * 	修改头像
	 */
	public static final String APP_UPHEADPHOTO = BASIC_URL + "/uphedaphoto.aspx?useid=%s";

	/**
	 * 	获取验证码
	 */
	public static final String APP_VERIFYCODE = BASIC_URL + "/getorder.aspx?uuid=%s&useguid=%s&paytype=%s&price=%s&buy=%s";

	/**
	 * 	获取团购数据
	 */
	public static final String APP_GETBUYCOURSE = BASIC_URL + "/getnewcoursebuy.aspx?key=%s&type=%s";

	/**
	 * 	进行 支付宝支付 接口
	 */
	public static final String GET_ALIPAY_ORDER= BASIC_URL + "/payorder.aspx?key=%s&guid=%s&uguid=%s";

	/**
	 * 	进行 微信支付 接口
	 */
	public static final String APP_WXPAY = BASIC_URL + "/appwxorder.aspx?guid=%s&uguid=%s&paytype=%s&price=%s";

	/**
	 * 	收藏
	 */
	public static final String APP_ADDFAV = BASIC_URL + "/addfav.aspx?id=%s&useguid=%s&favtype=%s";

	/**
	 * 	获取学习评论
	 */
	public static final String APP_GETLEARNCOMMENT = BASIC_URL + "/getlearncomment.aspx?id=%s&count=%s";

	/**
	 * 	课程评论 回复接口
	 */
	public static final String APP_ADDGROUPCOMMENT = BASIC_URL + "/addgroupcomment.aspx?id=%s&useguid=%s&content=%s";

	/**
	 * 	提交带图片的评论
	 */
	public static final String APP_ADDCOMMENTIMG = BASIC_URL + "/submentcommentimg.aspx?id=%s&useguid=%s&content=%s&type=%s";

	/**
	 * 	问答
	 */
	public static final String APP_GETLEARNQUESTION = BASIC_URL + "/getlearnquestion.aspx?id=%s&count=%s";

	/**
	 * 上班保存 上班数据
	 */
	public static final String APP_SAVEREADTIME = BASIC_URL + "/setreadtime.aspx?id=%s&useguid=%s&usetime=%s";

	/**
	 *  获取 资源的 限制信息
	 */
	public static final String APP_RESOURCECHECK = BASIC_URL + "/appgetcheck.aspx?guid=%s&vguid=%s&userguid=%s";

	/**
	 *  实战演习考试界面类型 获取
	 */
	public static final String APP_GETEXAMHOME = BASIC_URL + "/appgetexamhome.aspx?id=%s";

	/**
	 *  实战演习 试卷解读
	 */
	public static final String APP_GETEXAMTESTJD = BASIC_URL + "/appgetexamjd.aspx?id=%s&paperguid=%s";

	/**
	 *  实战演习 试卷统计
	 */
	public static final String APP_GETEXAMTESTANA = BASIC_URL + "/appgetexamtestana.aspx?guid=%s";

	/**
	 *  实战演习 我的实战演习
	 */
	public static final String APP_GETMYEXAM = BASIC_URL + "/appgetanswerexam.aspx?useguid=%s&type=%s&tag=%s";

	/**
	 *  获取错题笔记
	 */
	public static final String APP_GETWRONGEXAMTAG = BASIC_URL + "/appgetwrongexamtag.aspx?guid=%s&key=%s";

	/**
	 *  获取错题笔记列表
	 */
	public static final String APP_GETERROREXAMLIST = BASIC_URL + "/appgetwrongexamlist.aspx?guid=%s&key=%s&import=%s";

	/**
	 *  获取错题笔试卷
	 */
	public static final String APP_GETEXAMJD = BASIC_URL + "/appgetexamjdinfo.aspx?id=%s&paperguid=%s";

	/**
	 *  删除错题记录
	 */
	public static final String APP_DELETEWRONGNOTE = BASIC_URL + "/deletewrongnote.aspx?id=%s";

	/**
	 *  开始书界记录接口
	 */
	public static final String APP_STRAWRONGNOTE = BASIC_URL + "/startweongnode.aspx?id=%s&type=%s";

	/**
	 *  获取错题笔中的考试时间
	 */
	public static final String APP_GETWRONGNOTEEXAM = BASIC_URL + "/getwrongnoteexam.aspx?useguid=%s&tagguid=%s&guid=%s&type=%s";

	/**
	 *  获取关于页面
	 */
	public static final String APP_GETABOUT = "https://www.learnapp.example/coursexq/about.htm";

	/**
	 *  获取隐私 条约
	 */
	public static final String APP_PRIVACY = "https://www.learnapp.example/coursexq/privacy.htm";

	/**
	 *  获取直播 课堂
	 */
	public static final String APP_ZBCOURSE = "https://www.learnapp.example/coursexq/zb.htm";

	/**
	 *  获取字典前5中的 书籍
	 */
	public static final String APP_GETDOWNRESOURCE = BASIC_URL + "/getdownresource.aspx?guid=%s";

	/**
	 *  获取文章评论接口
	 */
	public static final String APP_GETARTICLECOMMENTLIST = BASIC_URL + "/appgetarticlecommentlistimg.aspx?id=%s&count=%s";

	/**
	 *  获取文章评论接口
	 */
	public static final String APP_GETCOMMENTLIST = BASIC_URL + "/appgetcommentlistimg.aspx?id=%s&count=%s";

	/**
	 *  管理员删除当前的操作账户
	 */
	public static final String APP_CANCELUSER = BASIC_URL + "/canceluser.aspx?key=%s";

	/**
	 *  管理员获取庄园集团
	 */
	public static final String APP_GETENTERPRISE = BASIC_URL + "/GetNcreExam.aspx?key=%s";

	/**
	 *  获取编程题
	 */
	public static final String APP_GETPROGRAMCODEEXAM = BASIC_URL + "/GetProgramCodeExam.aspx?tag=%s";

	/**
	 * 课程评测获取评测采集类
	 */
	public static final String APP_GETCOURSEQUESTION = BASIC_URL + "/getcoursequestionnewimg.aspx?guid=%s&key=%s";

	/**
	 * 管理员 测试界面简单测试例子
	 */
	public static final String APP_GETENTERPRISEXAMITEMLIST = BASIC_URL + "/getenterpriseexamitemlist.aspx?key=%s&guid=%s";

	/**
	 *  qqlogin design
	 */
	public static final String APP_QQLOGIN = BASIC_URL + "/appqqsaveuseinfo.aspx?loginname=%s&psw=%s&nikename=%s&imgurl=%s";

	/**
	 * 反馈设置
	 */
	public static final String APP_FEEDBACK = BASIC_URL + "/submentfeedback.aspx?key=%s&name=%s&address=%s&content=%s";

	/**
	 * 获取通过情况
	 */
	public static final String APP_TKPASS = BASIC_URL + "/tkexampass.aspx?guid=%s&key=%s&pass=%s";

	/**
	 * 获取项目列表
	 */
	public static final String APP_GETWORKQUESTION = BASIC_URL + "/getworkquestion.aspx?guid=%s&key=%s";

	/**
	 * 获取 工作项目
	 */
	public static final String APP_GETWORKINFO = BASIC_URL + "/getworkinfo.aspx?guid=%s&key=%s";

	/**
	 * 提交项目
	 */
	public static final String APP_SUBMENTWORK = BASIC_URL + "/upwork.aspx?workid=%s&useid=%s";

	/**
	 * 点击开启服务器
	 */
	public static final String APP_TRAINLEARN = BASIC_URL + "/gettrainlearn.aspx?key=%s&guid=%s";

	/**
	 * 点击开启服务器
	 */
	public static final String APP_TRAINCAMP = BASIC_URL + "/gettrainingcamp.aspx?key=%s&guid=%s";

	/**
	 * 获取上传头像url地址
	 */
	public static final String APP_UPLOADPHOTO = BASIC_URL + "/uploadheadphoto.aspx";

}
