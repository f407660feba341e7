// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. Account endpoints: gotAuthenticationCode, register, userLogin,
// resetPassword (api-contract §1-§4).
package backend;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.Map;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(Store st, Map<String, Backend.Endpoint> m) {
        m.put("gotAuthenticationCode", p -> code(st, p));
        m.put("register", p -> signUp(st, p));
        m.put("userLogin", p -> login(st, p));
        m.put("resetPassword", p -> reset(st, p));
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** §3: issues a fresh random code for the phone; it goes by SMS (Backend.sentCode), not in the answer. */
    private static JSONObject code(Store st, Map<String, String> p) throws Exception {
        String phone = Store.need(p, "phoneNumber", "请输入手机号");
        String type = Store.opt(p, "codeType");
        if (type == null) {
            type = "1";
        }
        if (!isPhone(phone)) {
            throw new Backend.Fail("手机号格式不正确");
        }
        boolean known = st.userByPhone(phone) != null;
        if ("1".equals(type) && known) {
            throw new Backend.Fail("该手机号已注册，请直接登录");
        }
        if ("2".equals(type) && !known) {
            throw new Backend.Fail("该手机号尚未注册");
        }
        for (Iterator<Store.Code> it = st.codes.iterator(); it.hasNext();) {
            Store.Code c = it.next();
            if (c.phone.equals(phone) && c.codeType.equals(type)) {
                it.remove();
            }
        }
        Store.Code c = new Store.Code();
        c.phone = phone;
        c.codeType = type;
        c.code = String.valueOf(100000 + RANDOM.nextInt(900000));
        c.expires = LocalDateTime.now().plusMinutes(10);
        st.codes.add(c);
        return new JSONObject();
    }

    /** Consumes the code issued for the phone (any of the given types); false when there is none. */
    private static boolean takeCode(Store st, String phone, String code, String... types) {
        LocalDateTime now = LocalDateTime.now();
        for (Iterator<Store.Code> it = st.codes.iterator(); it.hasNext();) {
            Store.Code c = it.next();
            if (!c.phone.equals(phone) || !c.code.equals(code) || c.expires.isBefore(now)) {
                continue;
            }
            for (String t : types) {
                if (c.codeType.equals(t)) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /** §2: creates the user only with the code issued for that phone; answers userId and parentSchoolId. */
    private static JSONObject signUp(Store st, Map<String, String> p) throws Exception {
        String phone = Store.need(p, "userName", "请输入手机号");
        String password = Store.need(p, "password", "请输入密码");
        String code = Store.need(p, "authenticationCode", "请输入验证码");
        if (st.userByPhone(phone) != null) {
            throw new Backend.Fail("该手机号已注册，请直接登录");
        }
        if (!takeCode(st, phone, code, "1")) {
            throw new Backend.Fail("验证码错误或已失效，请重新获取");
        }
        Store.User u = new Store.User();
        u.id = st.newUserId();
        u.phone = phone;
        u.password = password;
        u.created = LocalDateTime.now();
        st.users.put(u.id, u);
        JSONObject out = new JSONObject();
        out.put("userId", u.id);
        out.put("userName", u.phone);
        out.put("parentSchoolId", st.data.getString("parentSchoolActivityId"));
        return out;
    }

    /** §1: checks the password; answers userId, parentSchoolId and the user's babies. */
    private static JSONObject login(Store st, Map<String, String> p) throws Exception {
        String phone = Store.need(p, "userName", "请输入手机号账号或密码");
        String password = Store.need(p, "password", "请输入手机号账号或密码");
        Store.User u = st.userByPhone(phone);
        if (u == null) {
            throw new Backend.Fail("该手机号尚未注册");
        }
        if (!u.password.equals(password)) {
            throw new Backend.Fail("密码错误");
        }
        JSONObject out = new JSONObject();
        out.put("userId", u.id);
        out.put("userName", u.phone);
        out.put("parentSchoolId", st.data.getString("parentSchoolActivityId"));
        out.put("dataList", FamilyApi.babyRows(st, u.id));
        return out;
    }

    /**
     * §4: sets a new password. The screen sends codeType "1" although the code was asked for with
     * "2" (contract slip 2), and may send the phone untrimmed (slip 3): both are accepted.
     */
    private static JSONObject reset(Store st, Map<String, String> p) throws Exception {
        String phone = Store.need(p, "userName", "请输入手机号");
        String password = Store.need(p, "password", "请输入新密码");
        String code = Store.need(p, "authenticationCode", "请输入验证码");
        Store.User u = st.userByPhone(phone);
        if (u == null) {
            throw new Backend.Fail("该手机号尚未注册");
        }
        if (!takeCode(st, phone, code, "2", "1")) {
            throw new Backend.Fail("验证码错误或已失效，请重新获取");
        }
        u.password = password;
        return new JSONObject();
    }
}
