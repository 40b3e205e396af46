package apiserver;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the push endpoints. open_news takes the id
 * of a push that the user opened and answers an empty success.
 */
class PushEndpoints {

    static void register(final ApiServer server) {
        server.handle("/api/push_notify/open_news", call -> {
            call.required("id");
            return null;
        });
    }
}
