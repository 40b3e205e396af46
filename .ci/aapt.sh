#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, test AARs into
# target/test-classes), then has aapt compile src/main/res with the AARs' resources into
# target/resources.ap_ and write R for the app, for each package whose R the code imports and for
# each AAR; R2 (ButterKnife's copy) is made from the generated R.
set -euo pipefail
T=target
# Packages whose R the code imports (the R.java files of the first commit are not generated).
PKGS=com.selrovel.daily.news:cn.torvavel.news.user:com.selrovel.zjxw.detailproject:com.selrovel.core
PKGS=$PKGS:com.torvavel.news.subscription:com.selrovel.daily.local:com.obribex.dailyplayer
PKGS=$PKGS:com.torvavel.news.login:com.torvavel.news.launcher:cn.torvavel.news.update
PKGS=$PKGS:com.minevan.scaner.scaner:cn.torvavel.news.biz.core:daily.zjrb.com.daily_vr:cn.torvavel.news.service
R2_PKGS="com.selrovel.daily.news com.selrovel.core com.torvavel.news.launcher com.selrovel.daily.local"

unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "../$(basename "$aar")")
    if [ -f "$d/classes.jar" ]; then (mkdir -p "$2" && cd "$2" && jar xf "../../$d/classes.jar"); fi
    for j in "$d"/libs/*.jar; do if [ -e "$j" ]; then (cd "$2" && jar xf "../../$j"); fi; done
  done
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes
rm -rf $T/classes/META-INF $T/test-classes/META-INF

RES=()
for d in $T/aar/*/; do
  # androidx core (for flexbox) repeats support-compat's resources in other formats: its R comes
  # from support-compat's.
  case "$d" in *androidx.*) ;; *) if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi ;; esac
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS=$PKGS:$p
  fi
done
OUT=$T/generated-sources/r
rm -rf $OUT; mkdir -p $OUT
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $OUT --extra-packages "$PKGS" \
  -F $T/resources.ap_
for p in $R2_PKGS; do
  d=$OUT/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
