/*
 * Part of the backend stand-in (see BackendServer): profile editing and avatar upload.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ProfileApi extends Api {

    static void register(BackendServer b) {
        Store s = b.store;
        Store.User wang = s.addUser("13912345678", "wf2023");
        wang.myName = "王芳";
        wang.sex = "F";
        wang.balance = new BigDecimal("86.00");
        Store.User chen = s.addUser("13705716688", "cjg8888");
        chen.myName = "陈建国";
        chen.sex = "M";
        chen.email = "chenjianguo@hzjg-trade.cn";
        chen.busWholename = "杭州建国票据服务有限公司";
        chen.balance = new BigDecimal("3560.25");

        // store the pictures (base64) and answer their file names
        b.route("POST", "/apis/web/common/saveImage", r -> {
            if (r.user() == null) {
                return timeout();
            }
            List<String> names = new ArrayList<>();
            for (Object file : r.list("files")) {
                byte[] data;
                try {
                    data = Base64.getMimeDecoder().decode(String.valueOf(file).replaceFirst("^data:[^,]*,", ""));
                } catch (IllegalArgumentException e) {
                    data = new byte[0];
                }
                boolean png = "image/png".equals(FilesApi.image(data).contentType);
                boolean jpeg = data.length > 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xD8;
                if (!png && !jpeg) {
                    return fail("图片格式不正确");
                }
                String name = UUID.randomUUID().toString().replace("-", "") + (png ? ".png" : ".jpg");
                s.files.put(name, data);
                names.add(name);
            }
            return names.isEmpty() ? fail("请选择图片") : ok(names, "上传成功");
        });
        // the logged-in user's own profile
        b.route("POST", "/apis/web/mineRzLine/updatePersonSetting", r -> {
            Store.User u = r.user();
            if (u == null) {
                return timeout();
            }
            if (u.id != r.lng("userId", -1)) {
                return fail("只能修改本人的资料");
            }
            if (r.str("myName").isEmpty() || r.str("email").isEmpty()) {
                return fail("请填写昵称和邮箱");
            }
            if (!r.str("headPhoto").isEmpty() && !s.files.containsKey(r.str("headPhoto"))) {
                return fail("头像不存在，请重新上传");
            }
            u.headPhoto = r.str("headPhoto").isEmpty() ? u.headPhoto : r.str("headPhoto");
            u.myName = r.str("myName");
            u.busWholename = r.str("busWholename");
            u.email = r.str("email");
            u.sex = "F".equals(r.str("sexStr")) ? "F" : "M";
            return ok(null, "个人资料修改成功");
        });
    }
}
