precision mediump float;
// u_support_3d: the frame is a fisheye image, blacked out outside the lens circle (u_lensPP
// centre, u_lensD diameter as a fraction of the frame width and height).
// u_drawzone: outline of the exposure zone, u_zoneInfo = (centre x, centre y, half width,
// half height) in texture coordinates, u_zoneStroke line width; horizontal sizes are divided by
// u_viewRatio so that the zone is square on screen.
uniform sampler2D u_texture;
uniform vec2 u_lensPP;
uniform vec2 u_lensD;
uniform bool u_support_3d;
uniform bool u_drawzone;
uniform vec4 u_zoneInfo;
uniform float u_zoneStroke;
uniform float u_viewRatio;
varying vec2 v_texCoord;

void main() {
    vec4 color = texture2D(u_texture, v_texCoord);
    if (u_support_3d) {
        vec2 r = (v_texCoord - u_lensPP) / (0.5 * u_lensD);
        if (dot(r, r) > 1.0) {
            color = vec4(0.0, 0.0, 0.0, 1.0);
        }
    }
    if (u_drawzone) {
        vec2 scale = vec2(1.0 / u_viewRatio, 1.0);
        vec2 halfSize = u_zoneInfo.zw * scale;
        vec2 d = abs(v_texCoord - u_zoneInfo.xy);
        bool outer = all(lessThanEqual(d, halfSize));
        bool inner = all(lessThan(d, halfSize - u_zoneStroke * scale));
        if (outer && !inner) {
            color = vec4(1.0, 0.8, 0.0, 1.0);
        }
    }
    gl_FragColor = color;
}
