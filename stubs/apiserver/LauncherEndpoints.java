package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the app's start — the start-page ads
 * (the pages of the data whose status is 1, pictures served under /pic/), the IP location (the
 * address last saved for the account, else the data's default), the saved GPS address and the
 * uploaded device ids.
 */
class LauncherEndpoints {

    static void register(final ApiServer server) {
        final ApiServer.State state = server.state;
        final Map<String, JsonObject> addresses = new HashMap<>();
        final Map<String, Map<String, String>> devices = new HashMap<>();

        server.handle("/api/app_start_page/list", call -> {
            List<JsonObject> pages = new ArrayList<>();
            for (JsonElement element : state.seed.getAsJsonArray("app_start_pages")) {
                JsonObject page = element.getAsJsonObject().deepCopy();
                if (page.get("status").getAsInt() == 1) {
                    page.addProperty("pic_url", server.baseUrl() + page.get("pic_url").getAsString());
                    pages.add(page);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("app_start_page_list", pages);
            return data;
        });
        server.handle("/api/area/location", call -> {
            JsonObject address = addresses.get(call.session.account_id);
            if (address == null) {
                return state.seed.get("ip_location");
            }
            JsonObject data = new JsonObject();
            data.add("location", address.get("city"));
            data.add("address", address);
            return data;
        });
        server.handle("/api/area/address_save", call -> {
            JsonObject address = new JsonObject();
            address.addProperty("country", call.param("country"));
            address.addProperty("province", call.param("province"));
            address.addProperty("city", call.required("city"));
            addresses.put(call.session.account_id, address);
            return null;
        });
        server.handle("/api/account/upload_imei", call -> {
            Map<String, String> device = new HashMap<>();
            device.put("idfa", call.param("idfa"));
            device.put("imei", call.param("imei"));
            devices.put(call.session.account_id, device);
            return null;
        });
    }
}
