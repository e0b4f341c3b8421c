package app.config

/**
 * 配置文件
 */
data class AppResources(

    val ossEndpoint: String,

    val ossBucket: String,

    /**
     * 许可
     */
    val urlLicense: String,

    /**
     * 隐私
     */
    val urlPrivacy: String,

    /**
     * 协议
     */
    val urlAgreement: String,

    /**
     * 反馈
     */
    val urlFeedback: String,

    /**
     * 帮助
     */
    val urlHelp: String,

    /**
     * 小部件引导
     */
    val urlHelpWidgetTikTok: String,

    /**
     * 重叠帮助
     */
    val urlHelpOverlapTikTok: String,

    /**
     * 警报指南
     */
    val urlAlertGuide: String,

    /**
     * 下载页面
     */
    val urlDownloadPage: String,

    /**
     * 截图页面
     */
    val urlScreenshot: String,

    /**
     * 生日图片页面
     */
    val urlBirthdayImage: String,

    val serverHost: String,

    val urlShareMoment: String,
    val urlShareEvent: String,
    val urlShareTemplate: String,

    val serverClientId: String,

    val templateImages: List<String>,

    )
