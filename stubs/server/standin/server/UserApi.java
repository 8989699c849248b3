package standin.server;

/**
 * The user's own profile: user/editUserInfo.do changes the avatar.
 */
class UserApi {

    static void register(StandInServer s) {
        s.hs("user/editUserInfo.do", request -> editUserInfo(s, request));
    }

    /** userId, images (the uploaded picture's path): the whole user with the new avatar. */
    private static Object editUserInfo(StandInServer s, Request request) {
        StandInServer.User user = s.users.get(request.paramOrEmpty("userId"));
        if (user == null) {
            return StandInServer.fail(StandInServer.ERROR, "用户不存在");
        }
        if (user != request.user) {
            return StandInServer.fail(StandInServer.ERROR, "只能修改自己的资料");
        }
        String images = request.paramOrEmpty("images");
        if (images.isEmpty()) {
            return StandInServer.fail(StandInServer.ERROR, "请上传头像");
        }
        user.userImg = images;
        return StandInServer.ok(user);
    }
}
