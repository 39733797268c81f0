#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar and runs aapt: R.java for the app and its two
# libraries, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r
recursos=()
for aar in target/aar/*.aar; do
	nome=$(basename "$aar" .aar)
	rm -rf "target/aar/$nome"
	unzip -q -o "$aar" -d "target/aar/$nome"
	destino=target/classes
	case "$nome" in monitor|espresso-idling-resource) destino=target/test-classes ;; esac
	[ -f "target/aar/$nome/classes.jar" ] && unzip -q -o "target/aar/$nome/classes.jar" -d "$destino"
	[ -d "target/aar/$nome/res" ] && recursos+=(-S "target/aar/$nome/res")
done
aapt package -f -m --auto-add-overlay \
	--extra-packages android.support.v7.appcompat:com.squareup.timessquare \
	-M AndroidManifest.xml -S res "${recursos[@]}" -A assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J target/generated-sources/r -F target/resources.ap_
