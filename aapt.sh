#!/usr/bin/env bash
# Resource step: unzips the AARs that Maven copied, puts their classes into the build, and has
# Debian's aapt make R for the app, for each AAR and for the other packages whose R the code uses,
# plus the resource apk that Robolectric reads.
set -e
t=${1:-target}
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=""; pk="com.obbetix.volcano:com.dorrovia.adlibs:com.biz.adlibs"
for f in $t/aar-files/*.aar; do
  d=$t/aar/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  # The old support classes serve only the time picker's code; their resources repeat AndroidX core's.
  case $(basename $f) in support-compat*) continue;; esac
  [ -d $d/res ] && res="$res -S $d/res"
  [ -d $d/assets ] && mkdir -p $t/assets && cp -r $d/assets/. $t/assets/
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
[ -d src/main/assets ] && mkdir -p $t/assets && cp -r src/main/assets/. $t/assets/
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  $([ -d $t/assets ] && echo -A $t/assets) -I /usr/share/android-framework-res/framework-res.apk --extra-packages $pk -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.apk
android_custom_package=slim.female.fitness.workout
P
