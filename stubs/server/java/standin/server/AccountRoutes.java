package standin.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.Dialect.NEW;
import static standin.server.StandInServer.Fail;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;

/** Start page, version, system texts, codes, login, register, password, profile, notices, account removal. */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.on(NEW, "System/StartPage", r -> st.seed.getAsJsonObject("startPage"));

        s.on(NEW, "System/AppVersion", r -> {
            if (st.appVersion.get("_versioncode").getAsInt() <= r.i("VersionCode", 0)) throw new Fail("已是最新版本");
            return st.appVersion;
        });

        s.on(NEW, "System/SystemInfo", r -> st.seed.getAsJsonObject("systemInfo"));

        // FormType: 1 register, 2 code login, 3 forgotten password, 6 card real-name, 8 account removal,
        // others (binding, phone change) as their screens send them.
        s.on(NEW, "Customer/SendCode", r -> {
            String mobile = r.need("Mobile", "手机号码");
            String type = r.s("FormType", "0");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
            State.User u = st.user(mobile);
            if (type.equals("1") && u != null) throw new Fail("该手机号已注册");
            if (type.equals("3") && u == null) throw new Fail("该手机号未注册");
            if (type.equals("8") && (r.userOrNull() == null || !r.user().mobile.equals(mobile))) throw new Fail("手机号与账号不符");
            st.sendCode(mobile, type);
            return ok("验证码已发送");
        });

        s.on(NEW, "Customer/Register", r -> {
            String mobile = r.need("Mobile", "手机号码");
            String password = r.need("Password", "密码");
            if (st.user(mobile) != null) throw new Fail("该手机号已注册");
            st.checkCode(mobile, "1", r.s("Pin"));
            State.User parent = st.user(r.s("ParentMobile"));
            State.User u = st.newUser(mobile, password);
            if (parent != null) u.parentMobile = parent.mobile;
            return ok("注册成功");
        });

        s.on(NEW, "Customer/UserLogin", r -> {
            State.User u = st.user(r.need("Mobile", "手机号码"));
            if (u == null) throw new Fail("该手机号未注册");
            if (u.password.isEmpty() || !u.password.equalsIgnoreCase(r.s("Password"))) throw new Fail("账号或密码错误");
            u.clientId = r.s("ClientId", u.clientId);
            return ok("登录成功", st.loginModel(u));
        });

        s.on(NEW, "Customer/MobileLogin", r -> {
            String mobile = r.need("Mobile", "手机号码");
            st.checkCode(mobile, "2", r.s("Pin"));
            State.User u = st.user(mobile);
            if (u == null) u = st.newUser(mobile, "");
            u.clientId = r.s("ClientId", u.clientId);
            return ok("登录成功", st.loginModel(u));
        });

        s.on(NEW, "Customer/QQLogin", r -> thirdLogin(st, r, true));
        s.on(NEW, "Customer/WxLogin", r -> thirdLogin(st, r, false));

        s.on(NEW, "Customer/ForgetPassword", r -> {
            String mobile = r.need("Mobile", "手机号码");
            State.User u = st.user(mobile);
            if (u == null) throw new Fail("该手机号未注册");
            String password = r.need("NewPassword", "新密码");
            st.checkCode(mobile, "3", r.s("Pin"));
            u.password = password;
            return ok("修改成功");
        });

        s.on(NEW, "Customer/RemoveBind", r -> {
            State.User u = r.user();
            switch (r.i("BindType", 0)) {
                case 1:
                    u.qqOpenId = "";
                    break;
                case 2:
                    u.wxOpenId = "";
                    break;
                case 3:
                    u.dyOpenId = "";
                    break;
                default:
                    throw new Fail("解绑类型错误");
            }
            return ok("解绑成功");
        });

        s.on(NEW, "Customer/MyInfo", r -> myInfo(st, r.user()));

        s.on(NEW, "Customer/EditCustomer", r -> {
            State.User u = r.user();
            if (r.p.containsKey("NickName")) u.nickName = r.s("NickName");
            if (r.p.containsKey("Sex")) u.sex = r.s("Sex");
            if (r.p.containsKey("IsMessage")) u.isMessage = r.i("IsMessage", u.isMessage);
            if (r.p.containsKey("ClientID")) u.clientId = r.s("ClientID");
            List<String> pics = st.saveUploads(r.files.get("File"));
            if (!pics.isEmpty()) u.headPic = pics.get(0);
            return ok("修改成功");
        });

        s.on(NEW, "Customer/Notify", r -> {
            State.User u = r.user();
            u.messagesRead = u.messages.size();
            return u.messages;
        });

        // QQ / WeChat sign-in that found no account: bind a phone (code checked), then log in.
        s.on(NEW, "Customer/BindPhone", r -> {
            String mobile = r.need("Mobile", "手机号码");
            String openId = r.s("openId", r.s("OpenID", r.s("QQOpenID", r.s("WXOpenID"))));
            if (openId.isEmpty()) throw new Fail("授权信息缺失，请重新登录");
            checkCodeAny(st, mobile, r.s("Pin"));
            State.User u = st.user(mobile);
            if (u == null) {
                u = st.newUser(mobile, r.s("Password"));
                if (!r.s("NickName").isEmpty()) u.nickName = r.s("NickName");
                if (!r.s("HeadPic").isEmpty()) u.headPic = r.s("HeadPic");
            }
            boolean wx = r.i("loginType", r.i("LoginType", r.p.containsKey("WXOpenID") ? 1 : 0)) == 1;
            if (wx) u.wxOpenId = openId;
            else u.qqOpenId = openId;
            u.clientId = r.s("ClientId", u.clientId);
            return ok("绑定成功", st.loginModel(u));
        });

        s.on(NEW, "Customer/EditMobile", r -> {
            State.User u = r.user();
            String mobile = r.need("Mobile", "新手机号码");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
            if (st.user(mobile) != null) throw new Fail("该手机号已注册");
            checkCodeAny(st, mobile, r.s("Pin"));
            u.mobile = mobile;
            return ok("修改成功");
        });

        s.on(NEW, "Customer/EditPassword", r -> {
            State.User u = r.user();
            String password = r.need("NewPassword", "新密码");
            if (r.p.containsKey("OldPassword")) {
                if (!u.password.equalsIgnoreCase(r.s("OldPassword"))) throw new Fail("原密码错误");
            } else {
                checkCodeAny(st, u.mobile, r.s("Pin"));
            }
            u.password = password;
            return ok("修改成功");
        });

        s.on(NEW, "Customer/LogOff", r -> {
            State.User u = r.user();
            st.checkCode(u.mobile, "8", r.s("Pin"));
            st.removeUser(u);
            return ok("账号已注销");
        });
    }

    /** QQ / WeChat: known open id logs in; an unknown one fails so the app asks to bind a phone. */
    private static Object thirdLogin(State st, StandInServer.Req r, boolean qq) {
        String openId = r.need(qq ? "QQOpenID" : "WXOpenID", "授权信息");
        for (State.User u : st.users) {
            if (openId.equals(qq ? u.qqOpenId : u.wxOpenId)) {
                u.clientId = r.s("ClientId", u.clientId);
                return ok("登录成功", st.loginModel(u));
            }
        }
        throw new Fail("该账号未绑定手机号，请先绑定");
    }

    /** Checks a code sent to this number with whatever FormType the screen used, and uses it up. */
    private static void checkCodeAny(State st, String mobile, String pin) {
        if (pin.isEmpty()) throw new Fail("请输入验证码");
        for (Map.Entry<String, String> e : st.codes.entrySet()) {
            if (e.getKey().startsWith(mobile + "|") && e.getValue().equals(pin)) {
                st.codes.remove(e.getKey());
                return;
            }
        }
        throw new Fail("验证码错误");
    }

    /** MyInfoModel: profile, beans, balance, VIP and the order counts shown as badges. */
    static JsonObject myInfo(State st, State.User u) {
        int pay = 0;
        int send = 0;
        int get = 0;
        int remark = 0;
        for (JsonObject o : u.orders) {
            int status = OrderRoutes.status(o);
            if (status == 1) pay++;
            if (status == 2) send++;
            if (status == 3) get++;
            if (status == 4) remark++;
        }
        return obj("CustomerID", Integer.parseInt(u.id), "Mobile", u.mobile, "NickName", u.nickName, "HeadPic", u.headPic,
                "Sex", u.sex, "QQOpenID", u.qqOpenId, "WXOpenID", u.wxOpenId, "DYOpenID", u.dyOpenId,
                "Amount", State.round2(u.amount), "FlowScore", String.valueOf(u.score), "LevelValue", u.levelValue,
                "IsVip", u.isVip, "VipValidity", u.vipValidity, "IsMessage", u.isMessage,
                "PayNum", pay, "SendNum", send, "GetNum", get, "RemarkNum", remark,
                "MsgCount", u.messages.size() - u.messagesRead);
    }
}
