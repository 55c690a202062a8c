#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
// Equidistant fisheye: the image radius grows linearly with the angle from the lens axis.
// u_lensFoV: field of view in radians (x, y); u_lensPP: lens centre in texture coordinates;
// u_lensD: lens circle diameter as a fraction of the frame width and height.
uniform sampler2D u_texture;
uniform vec2 u_lensFoV;
uniform vec2 u_lensPP;
uniform vec2 u_lensD;
varying vec2 v_angCoord;

void main() {
    vec2 r = v_angCoord / (0.5 * u_lensFoV);
    // texture rows run top to bottom, so image up is -t
    vec2 uv = u_lensPP + vec2(r.x, -r.y) * 0.5 * u_lensD;
    bool inside = dot(r, r) <= 1.0
            && all(greaterThanEqual(uv, vec2(0.0))) && all(lessThanEqual(uv, vec2(1.0)));
    gl_FragColor = inside ? texture2D(u_texture, uv) : vec4(0.0, 0.0, 0.0, 1.0);
}
