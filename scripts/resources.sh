#!/usr/bin/env bash
# Compiles src/main/res with Debian's aapt (aapt1) into R.java for the app and its libraries and a
# resource apk for Robolectric; unzips the AARs' classes into target/classes; makes the update
# stand-in's TLS key and the test JVM's trust store. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/libres $t/generated-sources/r $t/assets
mkdir -p $t/aar $t/libres/ids/values $t/generated-sources/r $t/assets $t/classes \
    $t/test-classes/com/android/tools
packages=()
ress=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d $t/aar/$name
    for jar in $t/aar/$name/classes.jar $t/aar/$name/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    if [ -d $t/aar/$name/res ] && [ -n "$(ls -A $t/aar/$name/res)" ]; then
        # aapt1 can't read <id name="x"/> or a format on an android: attr
        cp -r $t/aar/$name/res $t/libres/$name
        find $t/libres/$name -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' {} +
        ress+=(-S $t/libres/$name)
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$name/AndroidManifest.xml | head -1)
    # androidx.cardview's R.java is part of the app's own sources
    if [ -s $t/aar/$name/R.txt ] && [ "$pkg" != androidx.cardview ]; then
        packages+=("$pkg")
    fi
done
# aapt1 can't resolve a forward @id/x: declare every @+id/x first
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res $t/libres | sed 's#@+id/##' | sort -u |
        sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > $t/libres/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${ress[@]}" -S $t/libres/ids -A $t/assets \
    -J $t/generated-sources/r --custom-package com.gartavio.pigpregnancy \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.gartavio.pigpregnancy
PROPS
# TLS for stubs/update-server: a self-signed key for updates.example, trusted by the test JVM
tls=$t/update-server
if [ ! -f $tls/truststore.p12 ]; then
    mkdir -p $tls
    keytool -genkeypair -alias updates -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=updates.example -ext SAN=dns:updates.example \
        -keystore $tls/keystore.p12 -storetype PKCS12 -storepass changeit -keypass changeit
    keytool -exportcert -alias updates -keystore $tls/keystore.p12 -storepass changeit \
        -file $tls/updates.cer
    keytool -importcert -noprompt -alias updates -file $tls/updates.cer \
        -keystore $tls/truststore.p12 -storetype PKCS12 -storepass changeit
fi
