/*
 * Turns the host and port settings in HeGlobal into the full endpoint URL strings the app uses.
 * BaseUrls.init uses http in testing and https in release, and builds three bases: hs, file and
 * mobile. It then calls each endpoint group's init, which joins a base with fixed paths into
 * public static fields. Each group reads only those bases, so HeGlobal must set its hosts before
 * BaseUrls.init, and BaseUrls.init must set the bases before the group calls. The fields are null
 * until the first init and are overwritten on each environment switch; a string copied out earlier
 * keeps the old address.
 */
package com.easy.he.global;

import java.util.Locale;

public class UrlConfig {

    private static String buildHttpUrl(String ip) {
        return String.format(Locale.CHINA, "http://%s", ip);
    }

    private static String buildHttpUrlWithPort(String ip, int port, String path) {
        return String.format(Locale.CHINA, "http://%s:%d%s", ip, port, path);
    }

    private static String buildHttpsUrl(String ip) {
        return String.format(Locale.CHINA, "https://%s", ip);
    }

    private static String buildHttpsUrlWithPort(String ip, int port, String path) {
        return String.format(Locale.CHINA, "https://%s:%d%s", ip, port, path);
    }

    private static String buildHttpsUrlWithPath(String ip, String path) {
        return String.format(Locale.CHINA, "https://%s%s", ip, path);
    }

    /**获取所有基本URL接口*/
    public static class BaseUrls {

        private static String hsBaseUrl;  // hs 域名
        private static String fileBaseUrl;  // 文件服务
        /**
         * Holds scheme and host only; MobileUrls appends page paths to it.
         */
        private static String mobileBaseUrl;

        /**
         * HeGlobal.toggleOperatingEnvironment calls this after writing its host fields; each call
         * reassigns all three bases and every group's fields.
         */
        public static void init(boolean isRelease) {
            hsBaseUrl = buildHttpUrlWithPort(HeGlobal.apiHost, HeGlobal.apiPort, "/hs");

            if (isRelease) {
                hsBaseUrl = buildHttpsUrlWithPort(HeGlobal.apiHost, HeGlobal.apiPort, "/hs");
            }

            // bsn, spm and platform addresses are built but not kept
            if (!isRelease)
                buildHttpUrlWithPort(HeGlobal.bsnHost, HeGlobal.bsnPort, "/hs");
            else
                buildHttpsUrlWithPath(HeGlobal.bsnHost, "/hs");

            if (!isRelease)
                buildHttpUrlWithPort(HeGlobal.spmHost, HeGlobal.spmPort, "/hs");
            else
                buildHttpsUrlWithPath(HeGlobal.spmHost, "/hs");

            if (!isRelease)
                buildHttpUrlWithPort(HeGlobal.platformHost, HeGlobal.platformHttpPort, "/Platform");
            else
                buildHttpsUrlWithPort(HeGlobal.platformHost, HeGlobal.platformHttpsPort, "/Platform");

            // The file base is plain http without a port in both environments, whatever isRelease
            // is.
            fileBaseUrl = buildHttpUrl(HeGlobal.obsHost);

            mobileBaseUrl = isRelease ? buildHttpsUrl(HeGlobal.apiHost) : buildHttpUrl(HeGlobal.apiHost);

            /*********************************************************************************************************/

            NoticeUrls.init();
            // Like the NoticeUrls call above, each group init reads only the three base fields, so
            // their order among themselves does not matter. All of them must come after the base
            // assignments, or they would concatenate "null" into their URLs.
            PostUrls.init();
            UtilUrls.init();
            AppointUrls.init();
            LawyerUrls.init();
            ObsUrls.init();
            CaseUrls.init();
            MobileUrls.init();
            ProcessUrls.init();
        }
    }

    /**基础接口*/
    public static class ProcessUrls {

        /**
         * Endpoint strings under hsBaseUrl for process, approval, case, conflict and customer
         * paths, grouped by the headings in init; each is null until BaseUrls.init runs.
         */
        public static String goingTableUrl;
        public static String historyTableUrl;
        public static String handingTableUrl;
        public static String assistTableUrl;
        public static String cancelProcessUrl;
        public static String processTasksUrl;
        public static String approveUrl;
        public static String approveCaseInfoUrl;
        public static String conflictListUrl;
        public static String forceCloseCaseUrl;
        public static String confirmCaseUrl;
        public static String editExistUrl;
        public static String conflictCustomerUrl;
        public static String conflictCustomerCaseTableUrl;
        public static String solveConflictUrl;
        public static String solveOurConflictUrl;
        public static String checkConflictUrl;
        public static String modifyCustomerUrl;
        public static String verificateCustomerUrl;

        static void init() {
            // 事务接口
            goingTableUrl = BaseUrls.hsBaseUrl + "/process/getGoingTable";
            historyTableUrl = BaseUrls.hsBaseUrl + "/process/getHistoryTable";
            handingTableUrl = BaseUrls.hsBaseUrl + "/process/getHandingTable";
            assistTableUrl = BaseUrls.hsBaseUrl + "/process/getAssistTable";
            cancelProcessUrl = BaseUrls.hsBaseUrl + "/process/cancelProcess";
            processTasksUrl = BaseUrls.hsBaseUrl + "/process/getProcessTasks";
            approveUrl = BaseUrls.hsBaseUrl + "/process/approve";

            // 审批接口
            approveCaseInfoUrl = BaseUrls.hsBaseUrl + "/case/getApproveCaseInfo";

            // 案件接口
            conflictListUrl = BaseUrls.hsBaseUrl + "/case/getConflictList";
            // These /case calls belong to this group, while CaseUrls holds other /case paths such
            // as getCaseList.
            forceCloseCaseUrl = BaseUrls.hsBaseUrl + "/case/forceCloseCase";
            confirmCaseUrl = BaseUrls.hsBaseUrl + "/case/confirmCase";

            // 利冲接口
            editExistUrl = BaseUrls.hsBaseUrl + "/conflict/editExist";
            conflictCustomerUrl = BaseUrls.hsBaseUrl + "/conflict/getConflictCustomer";
            conflictCustomerCaseTableUrl = BaseUrls.hsBaseUrl + "/conflict/getConflictCustomerCaseTable";
            solveConflictUrl = BaseUrls.hsBaseUrl + "/conflict/solveConflict";
            solveOurConflictUrl = BaseUrls.hsBaseUrl + "/conflict/solveOurConflict";
            checkConflictUrl = BaseUrls.hsBaseUrl + "/conflict/checkConflict";

            // 客户接口
            modifyCustomerUrl = BaseUrls.hsBaseUrl + "/customer/modifyCustomer";
            verificateCustomerUrl = BaseUrls.hsBaseUrl + "/customer/verificateCustomer";
        }
    }

    /**移动端页面*/
    public static class MobileUrls {

        /**
         * Web page addresses built on mobileBaseUrl rather than /hs API calls.
         */
        public static String noticeMobileUrl;
        public static String zbMobileUrl;
        public static String zpMobileUrl;
        public static String mobileUrl;

        static void init() {
            noticeMobileUrl = BaseUrls.mobileBaseUrl + "/noticeMobile";
            zbMobileUrl = BaseUrls.mobileBaseUrl + "/zbmobile";
            zpMobileUrl = BaseUrls.mobileBaseUrl + "/zpmobile";
            mobileUrl = BaseUrls.mobileBaseUrl + "/mobile";
        }
    }

    /**案件接口*/
    public static class CaseUrls {
        /**
         * Case list and agreement endpoints under the /case and /caseAgreement paths.
         */
        public static String caseListUrl;
        public static String caseAgreementListUrl;
        public static String addCaseAgreementsUrl;
        public static String delCaseAgreementUrl;

        /**
         * Invoice and cost endpoints, all under /caseCost.
         */
        public static String addInvoiceUrl;
        public static String addInvoiceImgUrl;
        public static String delInvoiceImgUrl;
        public static String caseCostListUrl;
        public static String costSumUrl;

        static void init() {
            caseListUrl = BaseUrls.hsBaseUrl + "/case/getCaseList";
            caseAgreementListUrl = BaseUrls.hsBaseUrl + "/caseAgreement/getCaseAgreementList";
            addCaseAgreementsUrl = BaseUrls.hsBaseUrl + "/caseAgreement/addCaseAgreements";
            delCaseAgreementUrl = BaseUrls.hsBaseUrl + "/caseAgreement/delCaseAgreement";

            addInvoiceUrl = BaseUrls.hsBaseUrl + "/caseCost/addInvoice";
            String modifyInvoiceUrl = BaseUrls.hsBaseUrl + "/caseCost/modifyInvoice";
            String delInvoiceUrl = BaseUrls.hsBaseUrl + "/caseCost/delInvoice";
            addInvoiceImgUrl = BaseUrls.hsBaseUrl + "/caseCost/addInvoiceImg";
            delInvoiceImgUrl = BaseUrls.hsBaseUrl + "/caseCost/delInvoiceImg";
            caseCostListUrl = BaseUrls.hsBaseUrl + "/caseCost/getCaseCostList";
            costSumUrl = BaseUrls.hsBaseUrl + "/caseCost/getSum";
        }
    }

    /**文件接口*/
    public static class ObsUrls {
        public static String obsBaseUrl;

        /**
         * Delegates to initUrls, the same two-step shape that LawyerUrls, AppointUrls, UtilUrls
         * and PostUrls use.
         */
        static void init() {
            initUrls();
        }

        private static void initUrls() {
            obsBaseUrl = BaseUrls.fileBaseUrl;
        }
    }

    /**律师接口*/
    public static class LawyerUrls {

        /**
         * The login and captcha calls sit under /system, while the two wx fields use /lawyer
         * paths.
         */
        public static String loginInfoUrl;
        public static String mobileLoginUrl;
        public static String sendCaptchaUrl;
        public static String wxInfoUrl;
        public static String bindWxUrl;

        static void init() {
            initUrls();
        }

        private static void initUrls() {
            loginInfoUrl = BaseUrls.hsBaseUrl + "/system/getLoginInfo";

            mobileLoginUrl = BaseUrls.hsBaseUrl + "/system/mobileLogin";
            sendCaptchaUrl = BaseUrls.hsBaseUrl + "/system/sendCaptchaSms";

            wxInfoUrl = BaseUrls.hsBaseUrl + "/lawyer/getInfoByWxCode";
            bindWxUrl = BaseUrls.hsBaseUrl + "/lawyer/bindWxCode";
        }
    }

    /**预约接口*/
    public static class AppointUrls {

        // 我的预约-历史预约列表
        public static String myAppointmentListUrl;
        // 删除预约
        public static String removeAppointmentUrl;
        // 地点列表
        public static String workplaceListUrl;
        // 预约
        public static String appointmentUrl;
        // 可预约哪天
        public static String appointmentDayListUrl;
        // 一天内的可预约列表
        public static String appointmentTimeListUrl;

        static void init() {
            initUrls();
        }

        private static void initUrls() {
            myAppointmentListUrl = BaseUrls.hsBaseUrl + "/appoint/myAppointmentList.do";
            removeAppointmentUrl = BaseUrls.hsBaseUrl + "/appoint/removeAppointment.do";
            workplaceListUrl = BaseUrls.hsBaseUrl + "/appoint/workplaceList.do";
            appointmentUrl = BaseUrls.hsBaseUrl + "/appoint/appointment.do";
            appointmentDayListUrl = BaseUrls.hsBaseUrl + "/appoint/appointmentDayList.do";
            appointmentTimeListUrl = BaseUrls.hsBaseUrl + "/appoint/appointmentTimeList.do";
        }
    }

    /**
     * Upload and account endpoints, each hsBaseUrl plus a /util path.
     */
    public static class UtilUrls {
        public static String uploadImageUrl;
        // 上传文件
        public static String uploadFileUrl;
        public static String unregistAccountUrl;

        static void init() {
            initUrls();
        }

        private static void initUrls() {
            uploadImageUrl = BaseUrls.hsBaseUrl + "/util/uploadImage";

            uploadFileUrl = BaseUrls.hsBaseUrl + "/util/uploadFile";

            unregistAccountUrl = BaseUrls.hsBaseUrl + "/util/unregistAccount";
        }
    }

    /**案例分享接口*/
    public static class PostUrls {

        /**
         * The recruit and tendering fields come in parallel pairs with matching /recruit and
         * /tendering paths. The other fields cover posts, comments, /secret chat, sharing, users
         * and communication lists.
         */
        public static String mechanismNoChildrenListUrl;
        public static String recruitListUrl;
        public static String applyRecruitUrl;
        public static String cancelApplyUrl;
        public static String tenderingsUrl;
        public static String recruitAddCommentUrl;
        public static String tenderingAddCommentUrl;
        public static String recruitDelCommentUrl;
        public static String tenderingDelCommentUrl;
        public static String recruitCommentListUrl;
        public static String tenderingCommentListUrl;

        public static String myPostsListUrl;
        public static String savePostsUrl;
        public static String postListUrl;
        public static String editUserInfoUrl;
        /**
         * Points at postsDetailInfo.do, so the path differs from the field name.
         */
        public static String postsDetailUrl;
        public static String removePostsUrl;
        public static String newCommentListUrl;
        public static String acceptedUrl;
        public static String likeCommentUrl;
        public static String removeCommentUrl;
        public static String addCommentUrl;
        public static String moreCommentListUrl;
        public static String chatListUrl;
        public static String messageListUrl;
        public static String getChatUrl;
        public static String responserEnterChatUrl;
        public static String clearChatUrl;
        public static String openIdentityUrl;
        public static String confirmCollaborateUrl;
        public static String sendChatMessageUrl;
        public static String openDestroyMessageUrl;
        public static String searchPostsUrl;
        public static String shareInfoUrl;
        /**查找所有用户列表*/
        public static String allUsersUrl;
        public static String communicationListUrl;
        public static String myResponseListUrl;

        static void init() {
            initUrls();
        }

        /**
         * Assigns every field declared above, in a different order from the declarations; paths
         * with and without .do are both used as written.
         */
        private static void initUrls() {
            myPostsListUrl = BaseUrls.hsBaseUrl + "/posts/myPostsList.do";
            postsDetailUrl = BaseUrls.hsBaseUrl + "/posts/postsDetailInfo.do";
            removePostsUrl = BaseUrls.hsBaseUrl + "/posts/removePosts.do";
            postListUrl = BaseUrls.hsBaseUrl + "/posts/postList.do";
            editUserInfoUrl = BaseUrls.hsBaseUrl + "/user/editUserInfo.do";
            savePostsUrl = BaseUrls.hsBaseUrl + "/posts/savePosts.do";
            myResponseListUrl = BaseUrls.hsBaseUrl + "/posts/myResponseList.do";
            newCommentListUrl = BaseUrls.hsBaseUrl + "/comment/newCommentList.do";
            acceptedUrl = BaseUrls.hsBaseUrl + "/comment/accepted.do";
            likeCommentUrl = BaseUrls.hsBaseUrl + "/comment/likeComment.do";
            removeCommentUrl = BaseUrls.hsBaseUrl + "/comment/removeComment.do";
            addCommentUrl = BaseUrls.hsBaseUrl + "/comment/addComment.do";
            moreCommentListUrl = BaseUrls.hsBaseUrl + "/comment/moreCommentList.do";

            chatListUrl = BaseUrls.hsBaseUrl + "/secret/chatList";
            messageListUrl = BaseUrls.hsBaseUrl + "/secret/messageList";
            getChatUrl = BaseUrls.hsBaseUrl + "/secret/getChat";
            responserEnterChatUrl = BaseUrls.hsBaseUrl + "/secret/responserEnterChat";
            clearChatUrl = BaseUrls.hsBaseUrl + "/secret/clearChat";
            openIdentityUrl = BaseUrls.hsBaseUrl + "/secret/openIdentity";
            confirmCollaborateUrl = BaseUrls.hsBaseUrl + "/secret/confirmCollaborate";
            sendChatMessageUrl = BaseUrls.hsBaseUrl + "/secret/sendChatMessage";
            openDestroyMessageUrl = BaseUrls.hsBaseUrl + "/secret/openDestroyMessage";

            searchPostsUrl = BaseUrls.hsBaseUrl + "/posts/searchPosts.do";
            shareInfoUrl = BaseUrls.hsBaseUrl + "/share/shareInfo.do";
            allUsersUrl = BaseUrls.hsBaseUrl + "/user/getAllUsers.do";

            communicationListUrl = BaseUrls.hsBaseUrl + "/communication/getCommunicationList";
            mechanismNoChildrenListUrl = BaseUrls.hsBaseUrl + "/communication/getMechanismNoChildrenList";

            // Recruit and tendering endpoints use no .do suffix, and each comment pair below
            // differs only in its /recruit or /tendering segment.
            recruitListUrl = BaseUrls.hsBaseUrl + "/recruit/getRecruitList";
            applyRecruitUrl = BaseUrls.hsBaseUrl + "/recruit/applyRecruit";
            cancelApplyUrl = BaseUrls.hsBaseUrl + "/recruit/cancelApply";

            tenderingsUrl = BaseUrls.hsBaseUrl + "/tendering/getTenderings";

            recruitAddCommentUrl = BaseUrls.hsBaseUrl + "/recruit/addComment";
            tenderingAddCommentUrl = BaseUrls.hsBaseUrl + "/tendering/addComment";

            recruitDelCommentUrl = BaseUrls.hsBaseUrl + "/recruit/delComment";
            tenderingDelCommentUrl = BaseUrls.hsBaseUrl + "/tendering/delComment";

            recruitCommentListUrl = BaseUrls.hsBaseUrl + "/recruit/getCommentList";
            tenderingCommentListUrl = BaseUrls.hsBaseUrl + "/tendering/getCommentList";
        }
    }

    /**通知接口*/
    public static class NoticeUrls {

        /**
         * The notice list and the unread count, both hsBaseUrl plus a /notice path and both null
         * until BaseUrls.init calls init.
         */
        public static String noticeListUrl;
        public static String unreadNumUrl;

        static void init() {
            noticeListUrl = BaseUrls.hsBaseUrl + "/notice/noticeList";
            unreadNumUrl = BaseUrls.hsBaseUrl + "/notice/getUnreadNum";
        }
    }
}
