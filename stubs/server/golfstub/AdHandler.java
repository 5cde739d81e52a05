// Stand-in of the ad server behind https://adserver.example/AdaClient/ (outside service, not to be had):
// AdControlForAP answers one ad (info XML), banner.png is its image (one solid colour), apbn_click takes
// click feedback, promo is the page the ad forwards to. Every request's URL is kept for tests (hits()), as a system
// property like StubServer's state, so a test in another Robolectric sandbox sees it too.
package golfstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class AdHandler implements HttpHandler {

    public static final String BASE = "https://adserver.example/AdaClient/";
    public static final int IMAGE_WIDTH = 320;
    public static final int IMAGE_HEIGHT = 40;

    private static final String HITS = "golfstub.adHits";

    /** Request URLs (scheme, host, path and query) in the order they came. */
    public static List<String> hits() {
        String all = System.getProperty(HITS, "");
        return all.isEmpty() ? new ArrayList<String>() : Arrays.asList(all.split("\n"));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String uri = (exchange instanceof HttpsExchange ? "https://" : "http://") + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI();
        synchronized (AdHandler.class) {
            String all = System.getProperty(HITS, "");
            System.setProperty(HITS, all.isEmpty() ? uri : all + "\n" + uri);
        }
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/AdControlForAP")) {
            send(exchange, 200, "text/xml; charset=UTF-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AdInfo>"
                    + "<AdUrl>" + BASE + "banner.png</AdUrl><FwdUrl>" + BASE + "promo</FwdUrl>"
                    + "<CtId>ct01</CtId><ChId>ch01</ChId><Interval>30</Interval></AdInfo>").getBytes("UTF-8"));
        } else if (path.endsWith("/banner.png")) {
            send(exchange, 200, "image/png", banner());
        } else if (path.endsWith("/apbn_click")) {
            send(exchange, 200, "text/plain", "OK".getBytes("UTF-8"));
        } else if (path.endsWith("/promo")) {
            send(exchange, 200, "text/html; charset=UTF-8", "<html><body>\u9ad8\u723e\u592b\u7403\u5177\u7279\u60e0</body></html>".getBytes("UTF-8"));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static byte[] banner() throws IOException {
        BufferedImage image = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < IMAGE_HEIGHT; y++) {
            for (int x = 0; x < IMAGE_WIDTH; x++) {
                image.setRGB(x, y, 0x2E7D32);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
