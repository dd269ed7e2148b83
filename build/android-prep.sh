#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin in generate-sources.
#  1. unpack classes.jar (+ libs/*.jar) of every resolved AAR into target/classes
#     (test-scope-only AARs, e.g. androidx.test:monitor, into target/test-classes)
#  2. aapt (v1, Debian) -> R.java for the app and every AAR package, and target/android/resources.ap_
#  3. com/android/tools/test_config.properties so Robolectric (binary resources) finds that apk
# Inputs: target/android/aars-{main,test}.txt written by dependency:build-classpath.
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
A=$T/android; W=$A/aar
MANIFEST=$BASE/src/main/AndroidManifest.xml
rm -rf "$W" "$T/generated-sources/r" "$T/generated-test-resources/android"
mkdir -p "$W" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/generated-test-resources/android/com/android/tools"

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }

# The sources that Maven compiles: src/main/java less the files that README.md lists between its
# left-out markers (one "- `path`: reason" line each), copied to target/src-main.
rm -rf "$T/src-main"; cp -r "$BASE/src/main/java" "$T/src-main"
sed -n '/<!-- left-out:begin -->/,/<!-- left-out:end -->/s/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' "$BASE/README.md" \
  | while read -r f; do rm -f "$T/src-main/$f"; done
mapfile -t MAIN < <(list "$A/aars-main.txt")
mapfile -t ALL < <(list "$A/aars-test.txt")

unpack() { # $1 aar, $2 where its classes go; leaves the aar unpacked in $W/<name>
  local d=$W/$(basename "$1" .aar) j
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  # aapt v1 knows <item type="id" name="x"/> but not the newer <id name="x"/>, it rejects
  # a format on a framework attr used in a styleable (<attr format="dimension" name="android:x"/>)
  # and a fraction in a <dimen> (<dimen name="x">30%</dimen>, material >= 1.8)
  [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*(/>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # nor <macro> (material >= 1.8; each one a "?attr/..."): its value goes in place of every @macro/ use
  if [ -d "$d/res" ] && grep -rqs '<macro ' "$d/res"; then
    grep -rhs '<macro ' "$d/res" | sed -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#\1 \2#' > "$d/macros.txt"
    find "$d/res" -name '*.xml' -print0 | MACROS="$d/macros.txt" xargs -0 perl -pi -e '
      BEGIN { open my $f, "<", $ENV{MACROS}; %m = map { chomp; split / / } <$f> }
      s{\@macro/(\w+)}{$m{$1} // $&}ge; $_ = "" if /^\s*<macro /;'
  fi
  # nor ids used before their @+id in a layout (material >= 1.8): make each use declare it
  [ -d "$d/res" ] && find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # nor the system colours of API 31 (dynamic colour): drop the v31+ folders of an AAR that use them
  for r in "$d"/res/*-v3[1-9]*; do
    if [ -d "$r" ] && grep -rqs '@android:color/system_' "$r"; then rm -rf "$r"; fi
  done
  return 0
}

# Two-module layout (optional): the module holding the AAR dependencies runs this with AAPT_STEP=false
# (classes only, into its jar); the app module runs it with MAIN_AAR_CLASSES=false (res + aapt only).
MAIN_DEST=$T/classes; [ "${MAIN_AAR_CLASSES:-true}" = true ] || MAIN_DEST=$A/discard
RES=(); PKGS=()
for aar in "${MAIN[@]}"; do
  unpack "$aar" "$MAIN_DEST"
  d=$W/$(basename "$aar" .aar)
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  # a library package needs an R class when the AAR has resources (R.txt non-empty)
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue ;; esac
  unpack "$aar" "$T/test-classes"
done
rm -rf "$A/discard"
if [ "${AAPT_STEP:-true}" != true ]; then
  echo "android-prep: ${#MAIN[@]} AARs unpacked (classes only)"; exit 0
fi

# aapt v1 links against framework-res of API 29: framework attrs newer than that (androidx.core >= 1.7
# declares android:lStar, API 31) are unknown to it. Strip them from the AARs' res, and put them back
# into the generated R classes afterwards with their real ids taken from android-all.
RESDIRS=(); for ((i = 1; i < ${#RES[@]}; i += 2)); do RESDIRS+=("${RES[i]}"); done
"$AAPT" dump resources "$FRAMEWORK_RES" \
  | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$A/known-attrs.txt"
{ grep -rhoE 'name="android:[A-Za-z0-9_]+"|[[:space:]]android:[A-Za-z0-9_]+=' "${RESDIRS[@]}" || true; } \
  | sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | sort -u > "$A/used-attrs.txt"
MISSING=$(comm -23 "$A/used-attrs.txt" "$A/known-attrs.txt" | paste -sd' ' -)
: > "$A/stripped.txt"
if [ -n "$MISSING" ]; then
  echo "android-prep: framework attrs unknown to aapt, stripped and re-added to R: $MISSING"
  find "${RESDIRS[@]}" -name '*.xml' -print0 | MISSING="$MISSING" xargs -0 perl -0pi -e '
    BEGIN { %m = map { $_ => 1 } split / /, $ENV{MISSING} }
    s{(<declare-styleable name="([^"]+)">)(.*?)(</declare-styleable>)}{
      my ($o, $s, $b, $c) = ($1, $2, $3, $4);
      $b =~ s{\s*<attr name="android:(\w+)"\s*/>}{ $m{$1} ? do { print STDERR "$s $1\n"; "" } : $& }ge;
      "$o$b$c" }gse;
    s{\s*<item name="android:(\w+)"[^>]*>.*?</item>}{ $m{$1} ? "" : $& }gse;
    s{\s+android:(\w+)="[^"]*"}{ $m{$1} ? "" : $& }ge;' 2> "$A/stripped.txt"
fi

# The manifest as aapt and Robolectric see it: package= added from APP_PACKAGE (the Gradle 'namespace')
# when the manifest has none, ${applicationId} placeholders filled in. No merger: entries that library
# manifests would add (providers, meta-data, ...) must be written into the app's manifest when needed.
APP_PKG=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
if [ -z "$APP_PKG" ]; then
  APP_PKG=${APP_PACKAGE:?the manifest has no package=, set APP_PACKAGE}
  sed "0,/<manifest /s//<manifest package=\"$APP_PKG\" /" "$MANIFEST" > "$A/AndroidManifest.xml"
else
  cp "$MANIFEST" "$A/AndroidManifest.xml"
fi
sed -i "s/\${applicationId}/$APP_PKG/g" "$A/AndroidManifest.xml"
MANIFEST=$A/AndroidManifest.xml
PKGS+=(${EXTRA_PACKAGES:-}) # packages of the project's own files that use an unqualified R
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

# -S: first wins, so the app's res come first, then the AARs in Maven's (breadth-first) order
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$A/resources.ap_"

if [ -s "$A/stripped.txt" ]; then
  javap -constants -cp "${ANDROID_ALL:?path of android-all jar}" 'android.R$attr' \
    | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' > "$A/android-attr-ids.txt"
  FIX=$(sort -u "$A/stripped.txt" | while read -r s x; do
    id=$(awk -v x="$x" '$1 == x { print $2 }' "$A/android-attr-ids.txt"); [ -n "$id" ] && echo "$s:$x:$id"
  done | paste -sd, -)
  # insert the id into each R.styleable array in sorted place, shift the indices after it, add S_android_X
  find "$T/generated-sources/r" -name R.java -print0 | FIX="$FIX" xargs -0 perl -0pi -e '
    for my $f (split /,/, $ENV{FIX}) {
      my ($s, $x, $id) = split /:/, $f;
      next unless /int\[\] \Q$s\E = \{([^}]*)\}/;
      my @ids = map { hex } ($1 =~ /0x([0-9a-fA-F]+)/g);
      my $p = grep { $_ < $id } @ids;
      splice @ids, $p, 0, $id;
      my $arr = join ", ", map { sprintf "0x%08x", $_ } @ids;
      s/(int\[\] \Q$s\E = \{)[^}]*\}/$1\n            $arr\n        }/;
      s/(int \Q$s\E_\w+ = )(\d+);/$1 . ($2 >= $p ? $2 + 1 : $2) . ";"/ge;
      s/(int\[\] \Q$s\E = \{[^}]*\};)/$1\n        public static final int ${s}_android_$x = $p;/;
    }'
fi

# BuildConfig as AGP writes it (unless the sources have their own)
if ! { find "$T/src-main" "$BASE/stubs" -name 'BuildConfig.*' -print -quit 2>/dev/null || true; } | grep -q .; then
  VC=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
  VN=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
  mkdir -p "$T/generated-sources/r/${APP_PKG//.//}"
  cat > "$T/generated-sources/r/${APP_PKG//.//}/BuildConfig.java" <<EOF
package $APP_PKG;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("${BUILD_DEBUG:-true}");
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "${BUILD_TYPE:-debug}";
  public static final int VERSION_CODE = ${VERSION_CODE:-${VC:-1}};
  public static final String VERSION_NAME = "${VERSION_NAME:-${VN:-1.0}}";
}
EOF
fi

cat > "$T/generated-test-resources/android/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prep: ${#MAIN[@]} AARs (+$(( ${#ALL[@]} - ${#MAIN[@]} )) test-only), R for $APP_PKG and $(printf '%s' "$EXTRA" | tr ':' '\n' | grep -c .) library packages"
