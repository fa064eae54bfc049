package com.ralronix.boot.modianLocalSdk.constants;

/**
 * Relative paths, each starting with a slash, for use after the profile's base URL. The verb in
 * each comment is the MethodType a request for that path must declare. The client sends only GET
 * and POST, so deletes, remote door opening and saving device config all go as GET with their
 * parameters in the query string. Face image upload is a POST and may use multipart. The token
 * path carries no verb note, so check the request class before changing how it is sent.
 */
public interface UrlConstants {

    /**
     * 获取 token 接口
     */
    String GET_API_TOKEN_URL = "/account/member/getOpenApiToken";

    /**
     * POST 同步部门
     */
    String SAVE_DEPT_URL = "/dept/dept/saveDept";
    /**
     * GET 删除部门
     */
    String DELETE_DEPT_URL = "/dept/dept/deleteDept";
    /**
     * GET 查询一级部门
     */
    String QUERY_LIST_CHILD_IMMEDATE_DEPT_URL = "/dept/dept/listChildImmediateDept";
    /**
     * GET 查询部门列表
     */
    String QUERY_LIST_DEPT_URL = "/dept/dept/listDept";
    /**
     * GET 查询部门列表，无结构树
     */
    String QUERY_LIST_DEPT_NO_CONSTRUCTURE_URL = "/dept/dept/listDeptNoConstructure";

    /**
     * POST 同步/保存人员
     */
    String SAVE_MEMBER_URL = "/member/member/saveMember";
    /**
     * GET 按工号删除人员
     */
    String DELETE_MEMBER_BY_JOBNUM_URL = "/member/member/deleteMemberByJobNum";
    /**
     * GET 获取人员信息
     */
    String GET_MEMBER_DETAILS_BY_JOBNUM_URL = "/member/member/getMemberDetailsByJobNum";
    /**
     * POST 上传人脸后提取特征值
     */
    String SAVE_IMAGE_URL = "/member/file/saveImage";
    /**
     * POST 查询人脸提取结果
     */
    String QUERY_EXTRACT_FEATURE_RESULT_URL = "/member/member/queryExtractFeatureResult";
    /**
     * GET 获取人员列表
     */
    String QUERY_MEMBER_LIST_URL = "/member/member/memberList";
    /**
     * POST 设置通行权限人员列表特征值提取通知
     */
    String SET_EXTRACT_NOTICE_URL = "/member/member/extractNotice";

    /**
     * POST 保存权限组
     */
    String SAVE_GROUP_AUTH_URL = "/group/auth/saveGroupAuth";
    /**
     * GET 删除权限组
     */
    String DELETE_GROUP_AUTH_URL = "/group/auth/deleteGroupAuth";
    /**
     * GET 获取列表
     */
    String QUERY_GROUP_AUTH_LIST_URL = "/group/auth/groupAuthList";
    /**
     * GET 获取详情
     */
    String GET_GROUP_AUTH_BY_ID_URL = "/group/auth/getGroupAuthById";

    /**
     * GET 查询通行记录列表
     */
    String QUERY_RECORD_LIST_URL = "/record/verify/recordList";
    /**
     * GET 查询Warning类别
     */
    String GET_WARN_TYPES_URL = "/record/warn/getWarnTypes";
    /**
     * GET 获取Wanning列表
     */
    String QUERY_WARN_RECORD_LIST_URL = "/record/warn/recordList";

    /**
     * POST 设置回调服务地址
     */
    String SET_CALLBACK_SERVICE_URL = "/server/callback/save";
    /**
     * GET 删除回调服务地址
     */
    String DELETE_CALLBACK_SERVICE_URL = "/server/callback/delete";
    /**
     * GET 获取指定类型的地址
     */
    String GET_CALLBACK_ONE_BY_TAG_URL = "/server/callback/getOneByTag";
    /**
     * GET 获取回调地址列表
     */
    String QUERY_LIST_CALLBACK_SERVERS_URL = "/server/callback/listCallbackServers";
    /**
     * GET 获取回调标签列表枚举
     */
    String QUERY_CALLBACK_LIST_TAG_URL = "/server/callback/listTag";

    /**
     * GET 获取设备详情
     */
    String GET_DEVICE_DETAIL_BY_SN_URL = "/device/device/deviceDetailBySn";
    /**
     * GET 删除设备
     */
    String DELETE_DEVICE_BY_DEVICE_SN_URL = "/device/device/deleteDeviceByDeviceSn";
    /**
     * GET 远程开门
     */
    String SET_OPEN_THE_DOOR_URL = "/device/device/openTheDoor";
    /**
     * GET 获取设备列表
     */
    String QUERY_LIST_DEVICE_URL = "/device/device/listDevice";
    /**
     * GET 保存设备相关配置
     */
    String SAVE_DEVICE_CONFIG_URL = "/device/device/saveDeviceConfig";

}
