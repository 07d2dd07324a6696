#!/usr/bin/env bash
# Run by the build in target/: puts the AARs' classes on the class paths, makes R and the resource
# apk with Debian's aapt, and tells Robolectric where they are.
set -e
base=$1
mkdir -p classes test-classes/com/android/tools r
unpack() {
  for f in $1/*.aar; do
    d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f $j ]; then unzip -qo $j -x 'META-INF/*' -d $2; fi
    done
  done
}
unpack aar classes
unpack test-aar test-classes
res= pkgs=
for d in aar/*/; do
  if [ -d $d/res ]; then res="$res -S $d/res"; fi
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay --non-constant-id -M $base/src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S $base/src/main/res $res \
  -A $base/src/main/assets --extra-packages ${pkgs#:} -J r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $base/src/main/AndroidManifest.xml $PWD/resources.ap_ com.ki.kissdayvideostatus2018 \
  > test-classes/com/android/tools/test_config.properties
