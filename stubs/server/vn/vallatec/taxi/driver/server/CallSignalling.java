// Stand-in for the signalling server of the in-app audio call library (not served), R.string.url_server_ws.
package vn.vallatec.taxi.driver.server;

import static vn.vallatec.taxi.driver.server.State.str;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.util.ReferenceCountUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Socket.IO on path /socket.io, one room per call (query room_id, phone). Every "message"
 * {type, from, to, room_id, data...} is relayed to the other members of the room; the last unanswered
 * offer of a room is the pending call that POST /check (phone, alert) hands to the callee after its push.
 * A callee joining a hotline call (offer2) is announced to the caller as agency_info. Also answers
 * driver/notify-call: the push of a call to the passenger of the driver's ride.
 */
public class CallSignalling {
    private static final ObjectMapper JSON = new ObjectMapper();

    private final StubServer srv;
    private final int wantedPort;
    private int port;
    private SocketIOServer io;
    private final Map<String, Set<SocketIOClient>> rooms = new ConcurrentHashMap<>();
    /** Unanswered offer per room. */
    private final Map<String, Map<String, Object>> pending = new ConcurrentHashMap<>();
    /** Every message relayed, in order (type, from, to, room_id ...). */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Call pushes sent to passengers: phone, alert, request_id. */
    public final List<Map<String, Object>> pushes = new ArrayList<>();

    /** port 0 picks a free port. */
    public CallSignalling(StubServer srv, int port) {
        this.srv = srv;
        this.wantedPort = port;
        srv.on("driver/notify-call", r -> {
            JsonObject ride = srv.state.rideOf(r.driver, (long) r.i("request_id"));
            if (ride == null) return StubServer.fail("Không tìm thấy cuốc xe");
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("phone", str(ride, "phone"));
            push.put("alert", r.s("alert", ""));
            push.put("request_id", r.i("request_id"));
            synchronized (pushes) {
                pushes.add(push);
            }
            srv.state.log("driver/notify-call", StubServer.GSON.toJsonTree(push).getAsJsonObject());
            return StubServer.ok();
        });
    }

    public int port() {
        return port;
    }

    /** False (and nothing listens) when the port is taken. */
    public boolean start() {
        port = wantedPort;
        if (port == 0) try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        } catch (IOException e) {
            return false;
        }
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        c.setAuthorizationListener(h -> !isEmpty(h.getSingleUrlParam("phone")) && !isEmpty(h.getSingleUrlParam("room_id")));
        io = new SocketIOServer(c);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline p) {
                super.addSocketioHandlers(p);
                p.addBefore(AUTHORIZE_HANDLER, "check", new CheckHandler());
            }
        });
        io.addConnectListener(cl -> {
            String room = cl.getHandshakeData().getSingleUrlParam("room_id");
            rooms.computeIfAbsent(room, k -> ConcurrentHashMap.newKeySet()).add(cl);
            Map<String, Object> offer = pending.get(room);
            String phone = cl.getHandshakeData().getSingleUrlParam("phone");
            if (offer != null && "offer2".equals(offer.get("type")) && !phone.equals(offer.get("from"))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("type", "agency_info");
                info.put("from", phone);
                info.put("to", offer.get("from"));
                info.put("room_id", room);
                relay(cl, room, info);
            }
        });
        io.addDisconnectListener(cl -> {
            String room = cl.getHandshakeData().getSingleUrlParam("room_id");
            Set<SocketIOClient> m = rooms.get(room);
            if (m != null && m.remove(cl) && m.isEmpty()) rooms.remove(room);
        });
        io.addEventListener("message", Map.class, (cl, data, ack) -> {
            @SuppressWarnings("unchecked") Map<String, Object> msg = data;
            String room = cl.getHandshakeData().getSingleUrlParam("room_id");
            msg.put("room_id", room);
            String type = String.valueOf(msg.get("type"));
            if (type.equals("offer") || type.equals("offer2")) {
                msg.putIfAbsent("time", System.currentTimeMillis());
                pending.put(room, msg);
            } else if (type.equals("answer") || type.equals("leave")) {
                pending.remove(room);
            }
            relay(cl, room, msg);
        });
        try {
            io.start();
            return true;
        } catch (Exception e) {
            System.err.println("call signalling: port " + port + " not free");
            stop();
            return false;
        }
    }

    private void relay(SocketIOClient sender, String room, Map<String, Object> msg) {
        synchronized (messages) {
            messages.add(msg);
        }
        Set<SocketIOClient> m = rooms.get(room);
        if (m != null) for (SocketIOClient o : m) if (o != sender) o.sendEvent("message", msg);
    }

    public void stop() {
        if (io != null) io.stop();
        io = null;
        rooms.clear();
        pending.clear();
    }

    /** The pending call addressed to phone ("to" is the phone or prefix_phone), or null. */
    public Map<String, Object> pendingCall(String phone) {
        for (Map<String, Object> offer : pending.values()) {
            String to = String.valueOf(offer.get("to"));
            if (to.equals(phone) || to.contains("_") && to.substring(to.indexOf('_') + 1).split("_")[0].equals(phone)) return offer;
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** POST /check (phone, alert): {"status":1, "data":"<the pending offer as a JSON string>"}, 404 when none. */
    private class CheckHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (!(msg instanceof FullHttpRequest) || !new QueryStringDecoder(((FullHttpRequest) msg).uri()).path().equals("/check")) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest req = (FullHttpRequest) msg;
            Map<String, List<String>> form = new QueryStringDecoder(req.content().toString(StandardCharsets.UTF_8), false).parameters();
            ReferenceCountUtil.release(req);
            String phone = form.containsKey("phone") ? form.get("phone").get(0) : "";
            Map<String, Object> offer = pendingCall(phone);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", offer != null ? 1 : 0);
            if (offer != null) body.put("data", JSON.writeValueAsString(offer));
            else body.put("message", "Không có cuộc gọi");
            FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, offer != null ? HttpResponseStatus.OK : HttpResponseStatus.NOT_FOUND,
                    Unpooled.wrappedBuffer(JSON.writeValueAsBytes(body)));
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
            res.headers().set(HttpHeaderNames.CONTENT_LENGTH, res.content().readableBytes());
            ctx.writeAndFlush(res);
        }
    }
}
